/*
 * Inflates its own task image item layout, and on each bind Glide loads the given uri into ivUrl.
 */
package com.obvitra.house.ui.my.partner

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPartnerTaskImageBinding

class VHImage(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_partner_task_image, parent, false
    )
) {

    private val binding = ItemPartnerTaskImageBinding.bind(itemView)

    fun bind(uri: Uri?) {
        Glide.with(binding.ivUrl).load(uri).into(binding.ivUrl)
    }
}
