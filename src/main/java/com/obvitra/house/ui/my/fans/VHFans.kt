/*
 * Inflates one item_fans row and fills it from a Fans record: a circle-cropped avatar loaded by
 * Glide, a badge, the name and the introduction.
 */
package com.obvitra.house.ui.my.fans

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemFansBinding
import jetpack.aac.remote_data_source.bean.Fans

class VHFans(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_fans,parent,false)
) {
    private val binding = ItemFansBinding.bind(itemView)

    fun bind(fans: Fans?) {
        // A null item leaves whatever the reused row showed before, since nothing is cleared.
        fans ?: return
        binding.apply {
            Glide.with(ivAvatar).load(fans.head_photo_url).circleCrop().into(ivAvatar)
            // The badge shows only when vstate is exactly "1"; null or any other value hides it.
            ivVState.isVisible = "1" == fans.vstate
            tvName.text = fans.nice_name
            tvDescribe.text = fans.Introduction
        }
    }
}
