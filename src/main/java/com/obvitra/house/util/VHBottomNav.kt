/*
 * Builds one bottom-bar tab in code rather than from XML: a vertical, centred LinearLayout holding
 * a 24dp icon above a 10sp label. bind copies a Nav's icon, text and selected flag onto these
 * views each time the RecyclerView reuses the holder.
 */
package com.obvitra.house.util

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A bottom-bar tab: icon over label. The item view carries the selected state, so the icon's
 * selector and the label colour follow it; the tab's position is kept as the view's tag for the
 * adapter's shared click listener.
 */
class VHBottomNav(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
    private val ivIcon = ImageView(parent.context)
    private val tvText = TextView(parent.context).apply {
        textSize = 10f
        gravity = Gravity.CENTER
    }

    init {
        (itemView as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The 12dp side padding widens the touch area beyond the icon; dpToPxInt turns dp into
            // whole pixels.
            setPadding(dpToPxInt(12f), dpToPxInt(4f), dpToPxInt(12f), dpToPxInt(4f))
            addView(ivIcon, LinearLayout.LayoutParams(dpToPxInt(24f), dpToPxInt(24f)))
            addView(tvText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun bind(nav: Nav) {
        // Taken on every bind, because a recycled holder moves between positions and the tag must
        // follow the slot it fills now.
        itemView.tag = bindingAdapterPosition
        itemView.isSelected = nav.selected
        ivIcon.setImageResource(nav.icon)
        tvText.text = nav.text
        tvText.setTextColor(if (nav.selected) Color.parseColor("#111C34") else Color.parseColor("#8A8F99"))
    }
}
