/*
 * Holds one list row: bind stores the label as the view tag read by StickyItemDecoration, shows it
 * in tvTitle and shades the background by adapter position.
 */
package com.obvitra.house.ui.sticky

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentStickyItemBinding

class VHSticky(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_sticky_item, parent, false)) {

    private val binding = FragmentStickyItemBinding.bind(itemView)

    fun bind(str: String) {
        itemView.tag = str

        // Position modulo 6 matches the six entries per group, so shades darken from white within
        // each group, and a position of -1 falls to the else shade.
        val bc = when (bindingAdapterPosition % 6) {
            0 -> Color.parseColor("#FFFFFF")
            1 -> Color.parseColor("#EEEEEE")
            2 -> Color.parseColor("#DDDDDD")
            3 -> Color.parseColor("#CCCCCC")
            4 -> Color.parseColor("#BBBBBB")
            else -> Color.parseColor("#AAAAAA")
        }

        itemView.setBackgroundColor(bc)

        binding.tvTitle.text = str

    }


}
