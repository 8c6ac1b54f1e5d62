/*
 * Row holder for a labelled counter. It inflates item_system and sets a selection-dependent text
 * colour once, at creation. On bind it shows the Msg label and its count.
 */
package com.obvitra.house.ui.home.notification.system

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSystemBinding

class VHSystem(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_system, parent, false
    )
) {
    private val binding = ItemSystemBinding.bind(itemView)

    init {
        // State lists are matched first to last, so the empty catch-all entry must come after
        // state_selected. Selected rows get white text and all others get the second colour.
        binding.tvText.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(),
                ),
                intArrayOf(Color.WHITE, Color.parseColor("#999999"))
            )
        )
    }

    fun bind(item: Msg?) {
        binding.apply {
            item ?: return
            tvText.text = item.label
            tvNum.text = item.count.toString()
            // A count of zero or less hides the number, though its text is still set.
            tvNum.isVisible = item.count > 0
        }

    }
}
