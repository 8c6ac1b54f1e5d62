/*
 * A horizontal RecyclerView that shows banners through ImageAdapter and forwards taps to the given
 * callback. updateUI passes each new list to the adapter, which diffs it against the old one.
 */
package com.obvitra.house.ui.house.head.h3

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * banner 列表
 */
class ImageListView(
    context: Context,
    onItemClick: (BannerInfo) -> Unit
) : RecyclerView(context) {

    /**
     * 图片加载适配器
     */
    private val imageAdapter = ImageAdapter(onItemClick)

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = imageAdapter
        setPadding(dpToPxInt(12f), paddingTop, paddingRight, paddingBottom)
        // Turning off clipping lets items scroll through the 12 dp left inset instead of being cut
        // off at it.
        clipToPadding = false
    }


    /**
     * @param list list
     */
    fun updateUI(list: List<BannerInfo>) {
        imageAdapter.submitList(list)
    }
}
