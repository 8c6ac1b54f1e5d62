/*
 * Builds a RecyclerView row in code that shows a CrowCodeBean's infoName beside an arrow icon at
 * the row's end. create makes the FrameLayout row, init adds both children once, and bind only
 * swaps the text, so recycled rows reuse the same views.
 */
package com.calteza.view

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calteza.model.bean.response.CrowCodeBean

/**
 * 投诉建议布局
 */
class VHTipOffs(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvText: TextView
    val ivArrow: ImageView

    init {
        val context = itemView.context
        tvText = TextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            setTextColor(Color.parseColor("#FF666666"))
        }
        ivArrow = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_main_my_arrow)
        }

        (itemView as ViewGroup).apply {
            // Index -1 appends the child, -2 is WRAP_CONTENT, and Gravity.END pins the arrow to
            // the end edge while the text stays at the start.
            addView(tvText, -1, FrameLayout.LayoutParams(-2, -2))
            addView(ivArrow, -1, FrameLayout.LayoutParams(-2, -2, Gravity.END))
        }
    }

    fun bind(item: CrowCodeBean) {
        tvText.text = item.infoName
    }

    companion object {
        fun create(parent: ViewGroup): VHTipOffs {
            val context = parent.context
            val itemView = FrameLayout(context).apply {
                // Width -1 is MATCH_PARENT, so the row spans the list and the arrow reaches its
                // far edge.
                layoutParams = RecyclerView.LayoutParams(-1, -2)
            }
            return VHTipOffs(itemView)
        }
    }
}
