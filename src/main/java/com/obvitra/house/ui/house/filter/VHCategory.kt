/*
 * Holds one filter tab view and styles its title by state. A selected tab, a tab whose name
 * differs from its code, and a default tab each pick a text color and trailing icon from fixed
 * arrays built once per holder.
 */
package com.obvitra.house.ui.house.filter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemFilterCategoryBinding
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class VHCategory(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_category, parent, false)) {

    private val binding = ItemFilterCategoryBinding.bind(itemView)
    private val colors = arrayOf(
        Color.parseColor("#333333"),
        Color.parseColor("#256DBE"),
        Color.parseColor("#256DBE")
    )
    /**
     * setCompoundDrawables draws each icon at its existing bounds, so the bounds are set here to
     * the intrinsic size. A drawable that failed to load stays null and shows no icon.
     */
    private val drawables = arrayOf(
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_filter_tab_icon),
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_filter_tab_icon_s),
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_filter_tab_icon_2),
    ).apply {
        forEach {
            if (it == null) return@forEach
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
    }

    fun bind(info: CrowCodeInfo?) {
        // A null item leaves the holder's previous text and style in place.
        if (info == null) return
        binding.tvTitle.text = info.infoName

        // Style: selected tab, tab whose title differs from its code, or default tab
        when {
            info.selected -> {
                binding.tvTitle.setTextColor(colors[2])
                binding.tvTitle.setCompoundDrawables(null, null, drawables[2], null)
            }
            // This case applies only to a tab that is not selected. For example, a tab whose
            // infoName was replaced by a panel title no longer equals its infoCode, so it gets the
            // second color and icon.
            info.infoCode != info.infoName -> {
                binding.tvTitle.setTextColor(colors[1])
                binding.tvTitle.setCompoundDrawables(null, null, drawables[1], null)
            }
            else -> {
                binding.tvTitle.setTextColor(colors[0])
                binding.tvTitle.setCompoundDrawables(null, null, drawables[0], null)
            }
        }
    }
}
