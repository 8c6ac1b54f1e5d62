/*
 * Provides a static builder for a scrollable view of three coloured blocks, sized from a design
 * width of 375 units; the constructors only pass through to ConstraintLayout.
 */
package com.calteza.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public class HouseDetailLayout extends ConstraintLayout {

    /**
     * On a screen 1080 pixels wide, rate is 2.88, so the blocks become 1080×2352, 993×118 and
     * 362×83 pixels; the int casts truncate.
     */
    public static View fun(Context context) {
        // scale from a 375-wide design to the screen width
        float rate = context.getResources().getDisplayMetrics().widthPixels / 375f;
        // No constraints are set on the blocks, so each sits at the top-left corner and later ones
        // draw over earlier ones.
        ConstraintLayout child = new ConstraintLayout(context) {
            {
                ImageView line1 = new ImageView(context);
                ImageView line2 = new ImageView(context);
                ImageView line3 = new ImageView(context);
                line1.setBackgroundColor(0xFFFF00FF);
                line2.setBackgroundColor(0xFF4C96A9);
                line3.setBackgroundColor(0xFFFFFFFF);
                addView(line1, -1, new LayoutParams((int) (rate * 375), (int) (rate * 817)));
                addView(line2, -1, new LayoutParams((int) (rate * 345), (int) (rate * 41)));
                addView(line3, -1, new LayoutParams((int) (rate * 126), (int) (rate * 29)));
            }
        };
        // The content is wrapped in a NestedScrollView so that the tallest block, whose height is
        // 817/375 of the screen width, can be scrolled.
        return new NestedScrollView(context) {
            {
                addView(child, -1, new FrameLayout.LayoutParams(-1, -1));
            }
        };
    }

    public HouseDetailLayout(Context context) {
        super(context);
    }

    public HouseDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HouseDetailLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
