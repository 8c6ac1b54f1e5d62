/*
 * A CoordinatorLayout subclass whose three constructors pass their arguments straight through, so
 * it arranges children just as its parent class does. A private helper inflates a layout resource
 * into this view and builds a TitleLayout from the same context.
 */
package com.calteza.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calteza.common.R;

public class DecorLayout extends CoordinatorLayout {
    public DecorLayout(@NonNull Context context) {
        super(context);
    }

    public DecorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_ui, this);

        TitleLayout layout = new TitleLayout(context);
    }
}
