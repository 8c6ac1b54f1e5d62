/*
 * Binds one Log1228 entry to a sub-list row by showing its title and opDesc values in two text
 * views.
 */
package com.obvitra.house.ui.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.Item1228HouseListSubBinding
import jetpack.aac.remote_data_source.bean.Log1228

class VHSub(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_1228_house_list_sub, parent, false
    )
) {
    private val binding: Item1228HouseListSubBinding = Item1228HouseListSubBinding.bind(
        itemView
    )

    fun bind(log: Log1228?) {
        binding.apply {
            // A null log writes nothing, so the row keeps whatever texts it last showed.
            if (log != null) {
                tvTitle.text = log.title
                tvSubTitle.text = log.opDesc
            }
        }
    }
}
