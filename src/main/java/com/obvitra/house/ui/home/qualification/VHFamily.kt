/*
 * Row holder for one Family that shows the name and, behind a fixed label, the relation text; a
 * null item leaves whatever the recycled row last showed.
 */
package com.obvitra.house.ui.home.qualification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemFamilyBinding
import jetpack.aac.remote_data_source.bean.Family

class VHFamily(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family, parent, false)
    ) {
    val binding = ItemFamilyBinding.bind(itemView)
    fun bind(obj: Family?) {
        obj?.run {
            binding.tvName.text = name
            binding.tvRelation.text = "与核验人关系  $relationStr"
        }
    }
}
