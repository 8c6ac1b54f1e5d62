/*
 * Inflates its own header layout and fills its TabLayout with two custom tabs. The tabs are built
 * in init, so they are created once per holder, and rebinding a recycled holder cannot add them
 * again.
 */
package com.obvitra.house.ui.my.partner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPartnerHeaderBinding
import com.obvitra.house.databinding.ItemPartnerTabBinding
import com.google.android.material.tabs.TabLayout

class VHHeader(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_partner_header, parent, false)
) {

    private val binding = ItemPartnerHeaderBinding.bind(itemView)

    init {
        // The array index is both each tab's position and the test for which tab starts selected.
        arrayOf("提交历史", "我的下级").forEachIndexed { index, title ->
            binding.tabLayout.apply {
                newTab().also {
                    val tabBinding = ItemPartnerTabBinding.bind(
                        LayoutInflater.from(context).inflate(
                            R.layout.item_partner_tab, this, false
                        )
                    )
                    tabBinding.tvTitle.text = title
                    it.customView = tabBinding.root
                    // Only index 0 is selected when added, so the first title is the starting tab.
                    addTab(it, index, index == 0)
                }
            }
        }
    }

    fun bind() {

    }
}
