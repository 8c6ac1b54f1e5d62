/*
 * Draws a banner indicator as a fixed-size, semi-transparent rounded box with white
 * "current/total" text. The box size, corner radius and text size are set once in dp at
 * construction. Measuring and drawing both read the page count from the indicator config. With
 * fewer than two pages the view keeps the size its superclass measured and draws nothing.
 */
package com.calteza.common.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {
    private int width;
    private int height;
    private int radius;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(10f));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The box is 30×15 dp with a 20 dp corner radius, converted to pixels here.
        width = (int) BannerUtils.dp2px(30f);
        height = (int) BannerUtils.dp2px(15f);
        radius = (int) BannerUtils.dp2px(20f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = config.getIndicatorSize();
        // For zero or one page the fixed size is skipped, and onDraw returns early for the same
        // count.
        if (count <= 1) {
            return;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        final RectF rectF = new RectF(0, 0, width, height);
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
        // The current position is 0-based, so the third of five pages reads "3/5".
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        mPaint.setColor(Color.WHITE);
        // With center alignment, x is the horizontal middle; the baseline sits at 70% of the
        // height, for example 10.5 dp of 15 dp.
        canvas.drawText(text, width / 2, (float) (height * 0.7), mPaint);
    }
}
