/*
 * Item decoration that pads each VHHouse row by 15 dp on every side and draws a 0.5 dp #EEEEEE
 * line along the bottom of its padded area; other rows get no offsets and no line.
 */
package com.obvitra.house.ui.house

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class IDHouse : RecyclerView.ItemDecoration() {
    val lr = SizeUtils.dp2px(15f)
    val tb = SizeUtils.dp2px(15f)
    val d = SizeUtils.dp2px(0.5f)

    val outBounds = Rect()
    val paint = Paint()


    override fun onDraw(c: Canvas , parent: RecyclerView , state: RecyclerView.State) {
        super.onDraw(c , parent , state)
        c.save()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.findContainingViewHolder(child)
            if(holder is VHHouse){
                // The bounds include the offsets, so the line lies in the bottom 0.5 dp of the 15
                // dp gap below the row.
                parent.getDecoratedBoundsWithMargins(child , outBounds)
                paint.color = Color.parseColor("#EEEEEE")
                // The left end is fixed at lr from the canvas edge, while the right end sits lr
                // inside the row's own right bound.
                c.drawRect(lr.toFloat(), outBounds.bottom - d.toFloat(),
                    outBounds.right - lr.toFloat(), outBounds.bottom.toFloat() , paint)
            }
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect , view: View , parent: RecyclerView , state: RecyclerView.State) {
        super.getItemOffsets(outRect , view , parent , state)
        val holder = parent.findContainingViewHolder(view)
        if(holder is VHHouse){
            outRect.set(lr , tb , lr , tb)
        }
    }
}
