/*
 * Decorates RecyclerView rows whose holder is a VHHouseValid. It insets each such row 16dp at the
 * sides and leaves 10dp below it. It then paints the row's decorated area white and fills that
 * 10dp bottom gap with a second colour. Other rows get no offset and no paint.
 */
package com.calteza.view.my.house;

import static android.graphics.Color.WHITE;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class IDHouseValid extends RecyclerView.ItemDecoration{
	int dp10 = SizeUtils.dp2px(10);//默认10
	int lr = SizeUtils.dp2px(16);//左右边距
	int tb = SizeUtils.dp2px(19);//上下边距
	Rect outBounds = new Rect();
	Paint paint = new Paint();

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){
		super.onDraw(c, parent, state);
		c.save();
		int childCount = parent.getChildCount();
		for(int i = 0;i < childCount;i++){
			View child = parent.getChildAt(i);
			RecyclerView.ViewHolder holder = parent.findContainingViewHolder(child);
			if(holder instanceof VHHouseValid){
				parent.getDecoratedBoundsWithMargins(child, outBounds);
				paint.setColor(WHITE);
				c.drawRect(outBounds, paint);
				paint.setColor(0xFFFAFBFC);
				// The strip spans from x=0 to the row's right edge. Its height equals the 10dp
				// bottom offset, so it fills exactly the gap under the row. For example, at 3x
				// density (10dp = 30px) with bottom = 500, it covers y 470 to 500.
				c.drawRect(0, outBounds.bottom - dp10, outBounds.right, outBounds.bottom, paint);
			}
		}
		c.restore();
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){
		super.getItemOffsets(outRect, view, parent, state);
		RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
		if(holder instanceof VHHouseValid){
			// The bottom offset uses dp10, not tb, so the reserved gap matches the strip drawn in
			// onDraw.
			outRect.set(lr, 0, lr, dp10);
		}else{
			outRect.set(0, 0, 0, 0);
		}
	}


}
