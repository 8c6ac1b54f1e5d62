/*
 * Decorates RecyclerView rows held by VHHouse. getItemOffsets pads each such row by lr on the left
 * and right and by tb on the top and bottom. onDraw then paints each row's whole decorated area
 * white, including that padding, and draws a thin gray line along its bottom edge. Rows of any
 * other holder type get no padding and no drawing.
 */
package com.calteza.view.house;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 房源列表项装饰：白色背景和底部分割线
 */
public class IDHouse extends RecyclerView.ItemDecoration {

    /** 左右缩进距离 */
    int lr = SizeUtils.dp2px(16);
    int tb = SizeUtils.dp2px(18);
    int dividerHeight = SizeUtils.dp2px(0.5f);

    /**
     * Reused for every child in onDraw so no Rect is allocated per frame;
     * getDecoratedBoundsWithMargins overwrites it each time.
     */
    Rect outBounds = new Rect();
    Paint paint;

    public IDHouse() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        c.save();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.findContainingViewHolder(child);
            if (!(viewHolder instanceof VHHouse)) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, outBounds);

            //绘制背景
            paint.setColor(Color.WHITE);
            c.drawRect(outBounds, paint);

            // The color must be set again for each child because the white fill and this gray line
            // share one Paint. The line runs from x = lr to right minus lr and lies inside the
            // bottom tb padding.
            paint.setColor(0xffe6e6e6);
            //绘制底部灰色分割线
            c.drawRect(lr, outBounds.bottom - dividerHeight, outBounds.right - lr, outBounds.bottom, paint);
        }
        c.restore();
    }

    /**
     * 房源项四周添加间距（左右 lr，上下 tb），其他项不加间距
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder vh = parent.findContainingViewHolder(view);
        if (vh instanceof VHHouse) {
            outRect.set(lr, tb, lr, tb);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
