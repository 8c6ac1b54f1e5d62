/*
 * Binds an RCache group, showing its name as a title and its CrowCodeInfo entries in a nested
 * list.
 */
package com.obvitra.house.ui.app.intention

import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemIntentionBinding
import jetpack.aac.remote_data_source.bean.RCache

class VHIntention(private val binding: ItemIntentionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once per holder and reused on every bind; VHIntention2 passes true here instead.
     */
    private val adapter = CheckBoxAdapter(false) {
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
