/*
 * A scrolling container that can sit inside coordinated scrolling parents and inherits all its
 * behaviour from NestedScrollView through constructors that only forward their arguments. It is
 * also typed as a LiveData Observer of Insets, so it can be passed to observe() on any LiveData
 * that publishes window insets.
 */
package com.calteza.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

public class NestedScrollLayout extends NestedScrollView implements Observer<Insets> {
    public NestedScrollLayout(@NonNull Context context) {
        super(context);
    }

    public NestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onChanged(Insets insets) {

    }
}
