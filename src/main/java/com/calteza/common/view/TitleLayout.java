/*
 * A title bar that inflates its own back button and title text and lets callers set the text and
 * the back click handler. As an Observer of Insets, it moves its content below the status bar by
 * turning the top inset into top padding.
 */
package com.calteza.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import com.calteza.common.R;

public class TitleLayout extends FrameLayout implements Observer<Insets> {

    private TextView tv_back,tv_title;

    public TitleLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this, so both cached views are assigned before setTitle or
     * setOnBackClickListener can be called. Passing this as the root attaches the inflated views
     * directly to this layout.
     */
    private void init(Context context) {
        inflate(context, R.layout.title_bar, this);

        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        tv_back.setOnClickListener(listener);
    }

    @Override
    public void onChanged(Insets insets) {
        // Only the top edge changes, because left, right and bottom are read back and kept. For
        // example, an inset with top 63 px gives top padding 63 px whatever value was there
        // before.
        setPadding(getPaddingLeft(), insets.top, getPaddingRight(), getPaddingBottom());

        if (ViewCompat.isPaddingRelative(this)) {
            ViewCompat.setPaddingRelative(this, ViewCompat.getPaddingStart(this),
                    insets.top, ViewCompat.getPaddingEnd(this), getPaddingBottom());
        }
    }
}
