/*
 * Builds a small rounded, tinted TextView for one tag string and binds the text into it. All
 * styling is done in code, with no layout file.
 */
package com.obvitra.house.ui.my.booking

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

private fun createTagView(parent: ViewGroup): TextView {
    val tvTag = TextView(parent.context)
    tvTag.setTextColor(Color.parseColor("#256DBE"))
    // The size is given in pixels from sp2px, so it still follows the user's font scale.
    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(11f).toFloat())
    tvTag.setPadding(SizeUtils.dp2px(4f), SizeUtils.dp2px(1f), SizeUtils.dp2px(4f), SizeUtils.dp2px(1f))
    // Without font padding, the 1 dp vertical padding is the whole visible gap above and below the
    // text.
    tvTag.includeFontPadding = false
    tvTag.background = GradientDrawable().also {
        // The same blue as the text with alpha 0x1A, giving a faint tint behind the label.
        it.setColor(Color.parseColor("#1A256DBE"))
        it.cornerRadius = SizeUtils.dp2px(4f).toFloat()
    }
    tvTag.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    return tvTag
}

class VHTag(parent: ViewGroup) : RecyclerView.ViewHolder(createTagView(parent)) {

    val tvTag: TextView = itemView as TextView

    fun bind(tag: String) {
        tvTag.text = tag
    }

}
