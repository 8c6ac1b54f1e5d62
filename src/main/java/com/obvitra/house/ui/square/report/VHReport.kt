/*
 * Builds a list row entirely in code and shows the infoName of one CrowCodeInfo. The row is a
 * full-width FrameLayout holding a gray text label at the start and a fixed arrow icon at the end.
 * The holder is constructed directly from the parent, with no inflation. bind only changes the
 * text; the arrow never changes after init.
 */
package com.obvitra.house.ui.square.report

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

/**
 * The root uses RecyclerView.LayoutParams because RecyclerView lays out itemView directly. Its
 * match_parent width lets Gravity.END push the arrow to the row's far edge.
 */
class VHReport(parent: ViewGroup) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }) {
    // Assigned in init because building these views needs itemView.context, which only exists
    // after the super constructor runs.
    val tvText: TextView
    val ivArrow : ImageView

    init {
        val context = itemView.context
        tvText = TextView(context).apply {
            // Removes the font's extra top and bottom padding so the text's height matches its
            // glyphs.
            includeFontPadding = false
            textSize = 14f
            setTextColor(Color.parseColor("#FF666666"))
        }
        ivArrow = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_main_my_arrow)
        }
        (itemView as ViewGroup).apply {
            // Index -1 appends. The text is added first and the arrow second, so the arrow draws
            // on top if the two overlap.
            addView(
                tvText, -1,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // Only horizontal gravity is given, so FrameLayout places the arrow at the top edge,
            // at the end side.
            addView(
                ivArrow, -1,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.END
                )
            )
        }
    }

    fun bind(item: CrowCodeInfo) {
        tvText.text = item.infoName
    }
}
