/*
 * Binds a picture slot: Glide loads the given uri into ivUrl, and the uri decides whether the add
 * icon or the delete icon is visible.
 */
package com.obvitra.house.ui.my.partner

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.databinding.ItemPartnerTaskAddBinding

class VHAdd(private val binding: ItemPartnerTaskAddBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCorners(SizeUtils.dp2px(5F))
    )

    fun bind(uri: Uri?) {
        Glide.with(binding.ivUrl).load(uri).into(binding.ivUrl)
        // Both null and Uri.EMPTY count as an empty slot, which shows add and hides delete; any
        // other uri shows delete instead.
        when (uri) {
            null, Uri.EMPTY -> {
                binding.ivAdd.isVisible = true
                binding.ivDelete.isVisible = false
            }
            else -> {
                binding.ivAdd.isVisible = false
                binding.ivDelete.isVisible = true
            }
        }
    }
}
