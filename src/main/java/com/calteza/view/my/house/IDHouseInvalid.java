/*
 * Decorates RecyclerView rows whose holder is a VHHouseInvalid. It gives each such row a 16dp
 * inset on both sides and a 19dp gap below, and paints the row's whole decorated area white
 * underneath it. Every other row gets no offset and no paint.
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

public class IDHouseInvalid extends RecyclerView.ItemDecoration{
	int lr = SizeUtils.dp2px(16);//左右边距
	int tb = SizeUtils.dp2px(19);//上下边距
	/**
	 * Reused for every child and every frame. getDecoratedBoundsWithMargins overwrites it on each
	 * call, so it never needs resetting.
	 */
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
			if(holder instanceof VHHouseInvalid){
				// These bounds include the offsets from getItemOffsets, so the white fill also
				// covers the side insets and the bottom gap.
				parent.getDecoratedBoundsWithMargins(child, outBounds);
				paint.setColor(WHITE);
				c.drawRect(outBounds, paint);
			}
		}
		c.restore();
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){
		super.getItemOffsets(outRect, view, parent, state);
		RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
		if(holder instanceof VHHouseInvalid){
			// The top stays 0, so two invalid rows in a row are separated only by the 19dp bottom
			// gap.
			outRect.set(lr, 0, lr, tb);
		}else{
			outRect.set(0, 0, 0, 0);
		}
	}


}
