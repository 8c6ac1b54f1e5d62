/*
 * Holds one tool row: it inflates the tool item layout and fills the logo background and label
 * from a MyTool.
 */
package com.obvitra.house.ui.my

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemMyNewCopyBinding

class VHMyTool(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_my_tool,
        parent,
        false
    )
) {
    private val binding = ItemMyNewCopyBinding.bind(itemView)

    fun bind(my: MyTool?) {
        // A null item returns early, so the views keep whatever was bound to them before.
        my ?: return
        binding.ivLogo.setBackgroundResource(my.resId)
        binding.tvText.text = my.text
    }

}
