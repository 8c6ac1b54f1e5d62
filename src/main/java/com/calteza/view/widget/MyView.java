/*
 * Builds a fixed grey panel of five children, each stretched between all four parent edges and
 * sized by a ratio rather than by explicit dimensions; the children overlap and are drawn in the
 * order they are added.
 */
package com.calteza.view.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MyView extends ConstraintLayout {
    public MyView(Context context) {
        super(context);
        setBackgroundColor(0xFFCCCCCC);


        ImageView imageView1 = new ImageView(context, null);
        ImageView imageView2 = new ImageView(context, null);
        ImageView imageView3 = new ImageView(context, null);

        TextView textView3 = new TextView(context, null);

        ImageView imageView4 = new ImageView(context, null);


        imageView2.setBackgroundColor(0xFFFFFFFF);
        textView3.setText("房屋管理");

        // Zero width and height with "H,4:3" make the width fill the parent and set the height to
        // width×3/4, and a bias of 0 pins the view to the top. A parent 1000 pixels wide gives
        // 1000×750.
        addView(imageView1, -1, new LayoutParams(0, 0) {
            {
                leftToLeft = PARENT_ID;
                rightToRight = PARENT_ID;
                topToTop = PARENT_ID;
                bottomToBottom = PARENT_ID;
                dimensionRatio = "H,4:3";
                verticalBias = 0f;
            }
        });
        // The width is 80% of the parent and the height a tenth of that width, centred vertically,
        // so a parent 1000 pixels wide gives an 800×80 white strip across the middle.
        addView(imageView2, -1, new LayoutParams(0, 0) {
            {
                leftToLeft = PARENT_ID;
                rightToRight = PARENT_ID;
                topToTop = PARENT_ID;
                bottomToBottom = PARENT_ID;
                dimensionRatio = "H,10:1";
                verticalBias = 0.5f;
                matchConstraintPercentWidth = 0.8f;
            }
        });
        addView(imageView3, -1, new LayoutParams(0, 0) {
            {
                leftToLeft = PARENT_ID;
                rightToRight = PARENT_ID;
                topToTop = PARENT_ID;
                bottomToBottom = PARENT_ID;
                dimensionRatio = "H,4:3";
                verticalBias = 0f;
            }
        });
        // The label gets the same top-pinned 4:3 box as the first image, so its text sits at the
        // TextView's default top-start position within that box.
        addView(textView3, -1, new LayoutParams(0, 0) {
            {
                leftToLeft = PARENT_ID;
                rightToRight = PARENT_ID;
                topToTop = PARENT_ID;
                bottomToBottom = PARENT_ID;
                dimensionRatio = "H,4:3";
                verticalBias = 0f;
            }
        });
        addView(imageView4, -1, new LayoutParams(0, 0) {
            {
                leftToLeft = PARENT_ID;
                rightToRight = PARENT_ID;
                topToTop = PARENT_ID;
                bottomToBottom = PARENT_ID;
                dimensionRatio = "H,4:3";
                verticalBias = 0f;
            }
        });

    }
}
