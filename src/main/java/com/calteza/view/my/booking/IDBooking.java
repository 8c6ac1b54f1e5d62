/*
 * Decorates a vertical booking list as a timeline. getItemOffsets reserves a left gutter and
 * vertical gaps around each row. onDraw paints a gray line through the gutter of every visible
 * row, then a teal dot with a ring on rows whose view type is VIEW_TYPE_SELECTION. The dots share
 * the line's x, and their y comes from the same decorated bounds the offsets produce, so both
 * methods must agree on the first row's extra top inset.
 */
package com.calteza.view.my.booking;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class IDBooking extends RecyclerView.ItemDecoration {
    static final int VIEW_TYPE_SELECTION = 1;
    private final Rect outBounds = new Rect();
    private final Paint paint = new Paint();
    /**
     * Rect arguments are left, top, right, bottom. All rows share the 32dp left gutter and 12dp
     * right inset. The first row adds a 20dp top inset, and the last row gets a 32dp bottom inset
     * instead of 10dp.
     */
    private final Rect firstRect = new Rect(SizeUtils.dp2px(32), SizeUtils.dp2px(20), SizeUtils.dp2px(12), SizeUtils.dp2px(10));;
    private final Rect lastRect = new Rect(SizeUtils.dp2px(32), 0, SizeUtils.dp2px(12), SizeUtils.dp2px(32));;
    private final Rect rect = new Rect(SizeUtils.dp2px(32), 0, SizeUtils.dp2px(12), SizeUtils.dp2px(10));;
    /**
     * Half of the 32dp left gutter, so the line and the dots sit centred in it.
     */
    private float cx = SizeUtils.dp2px(16);
    private float radius = SizeUtils.dp2px(6);
    private float strokeRadius = SizeUtils.dp2px(8);
    private float strokeWidth = SizeUtils.dp2px(0.5f);
    private float dp20 = SizeUtils.dp2px(20);
    private float cy;

    public IDBooking() {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        drawLine(canvas, parent);
        drawCircle(canvas, parent);
    }

    private void drawLine(Canvas canvas, RecyclerView parent) {
        canvas.save();
        paint.setColor(0xffd8d8d8);
        paint.setStyle(Paint.Style.STROKE);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            // These bounds include the offsets, so the segments of adjacent rows meet and form one
            // continuous line.
            parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), outBounds);
            canvas.drawLine(cx,outBounds.top,cx,outBounds.bottom,paint);
        }
        canvas.restore();
    }

    private void drawCircle(Canvas canvas, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null)return;
        canvas.save();
        paint.setColor(0xff00d4c1);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (VIEW_TYPE_SELECTION == layoutManager.getItemViewType(view)) {
                parent.getDecoratedBoundsWithMargins(view, outBounds);
                paint.setStyle(Paint.Style.FILL);
                // Row 0's decorated top includes the 20dp inset, so it is added back to centre the
                // dot on the row's own view. For example, a first row 60px tall gives cy = top +
                // 20dp + 30.
                if (layoutManager.getPosition(view) == 0)
                    cy = outBounds.top + dp20 + view.getHeight() / 2f;
                else
                    cy = outBounds.top + view.getHeight() / 2f;
                canvas.drawCircle(cx,cy,radius,paint);

                // Same paint and centre, now drawn as an 8dp outline around the 6dp fill.
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx,cy,strokeRadius,paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null)return;
        int position = layoutManager.getPosition(view);
        if (-1 == position){
            outRect.set(0,0,0,0);
        }else {
            // Position 0 is tested first, so a list with one item gets firstRect, not lastRect.
            if (position == 0){
                outRect.set(firstRect);
            }else if (layoutManager.getItemCount() - position == 1){
                outRect.set(lastRect);
            }else {
                outRect.set(rect);
            }
        }
    }
}
