/*
 * Binds an RCache group, showing its name as a title and its CrowCodeInfo entries in a nested
 * list.
 */
package com.obvitra.house.ui.app.intention

import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemIntention2Binding
import jetpack.aac.remote_data_source.bean.RCache

class VHIntention2(private val binding: ItemIntention2Binding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once per holder and reused on every bind; VHIntention passes false here instead.
     */
    private val adapter = CheckBoxAdapter(true) {
    }

    fun bind(rCache: RCache?) {
        binding.run {
            tvName.text = rCache?.name
            // A null rCache submits null, which empties the nested list.
            adapter.submitList(rCache?.listCrowCodeInfo)
            recyclerView.adapter = adapter
        }
    }
}
