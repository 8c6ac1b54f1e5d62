/*
 * Binds one house image to an item view. The image is loaded with Glide into the add/preview view,
 * and the delete and status badges are shown only for real images, so a null item renders as the
 * add tile.
 */
package com.obvitra.house.ui.my.house.edit.images

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.HouseAssets

class VHImage(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_house_image,
        parent,
        false
    )
) {
    /**
     * Created once per holder and reused on every bind; it crops to fill, then rounds the corners
     * by 5dp.
     */
    private val transformation: MultiTransformation<Bitmap> =
        MultiTransformation(CenterCrop(), RoundedCorners(SizeUtils.dp2px(5f)))

    val ivAdd: ImageView = itemView.findViewById(R.id.iv_add)
    val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    val ivStatus: ImageView = itemView.findViewById(R.id.iv_status)

    companion object {
        // Any state not listed here, including a missing one, finds no entry and leaves the status
        // view without a background.
        private val statusCache = mapOf(
            "077001" to R.drawable.ic_house_img_checking,
            "077002" to R.drawable.ic_house_img_failture,
            "077003" to R.drawable.ic_house_img_success
        )
    }

    fun bind(houseAssets: HouseAssets?) {
        itemView.tag = houseAssets
        Glide.with(ivAdd)
            .load(houseAssets?.httpUrl)
            .transform(transformation)
            .into(ivAdd)

        val state = houseAssets?.state ?: ""
        val integer = statusCache[state]

        val isResourceId = integer != null
        if (isResourceId) {
            ivStatus.setBackgroundResource(integer!!)
        } else {
            ivStatus.background = null
        }

        // 删除或状态标记
        ivDelete.visibility = if (houseAssets != null) View.VISIBLE else View.GONE
        // Mirrors the delete icon, so both hide together for the null add tile.
        ivStatus.visibility = ivDelete.visibility
    }
}
