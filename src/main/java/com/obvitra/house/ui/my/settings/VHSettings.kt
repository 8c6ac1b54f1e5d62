/*
 * Inflates one settings row and copies a pair into it, with the first value as the title text and
 * the second as the subtitle text.
 */
package com.obvitra.house.ui.my.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSettingsBinding

class VHSettings(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_settings, parent, false)) {

    private val binding = ItemSettingsBinding.bind(itemView)

    fun bind(data: Pair<String, String?>?) {
        // If the pair is null, nothing is bound. If only the subtitle is null, the subtitle view's
        // text is cleared.
        data?.let {
            binding.tvTitle.text = it.first
            binding.tvSubTitle.text = it.second
        }
    }
}
