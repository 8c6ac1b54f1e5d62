/*
 * A public card around SquareItemView that is white, rounded by dpToPx(6f) and has no stroke.
 * updateUI passes all ten values through unchanged and in the same order.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView

class SquareItemCardView(context: Context) : MaterialCardView(context) {

    private val squareItemView = SquareItemView(context)

    init {
        ::squareItemView.invoke().let { addView(it, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }
        setCardBackgroundColor(Color.WHITE)
        // Zero content padding, together with the zero stroke width below, leaves the inner item
        // flush with the card edges.
        setContentPadding(0, 0, 0, 0)
        radius = dpToPx(6f)
        strokeWidth = 0
        strokeColor = Color.TRANSPARENT
    }

    fun updateUI(thumbnail:String?,
                 width:Int,
                 height:Int,
                 type:String?,text:String?,title:String?,avatar:String?,vip:Boolean,name:String?,viewNum:String?
                 ) {
        squareItemView.updateUI(thumbnail,width,height,type,text,title,avatar,vip,name,viewNum)
    }

}
