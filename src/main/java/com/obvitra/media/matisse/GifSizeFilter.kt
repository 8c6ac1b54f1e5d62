/*
 * Enforces size bounds on GIFs in the Matisse picker. Dimensions are tested before file size, so a
 * small, heavy GIF reports only the dimension message.
 */
package com.obvitra.media.matisse

import android.content.Context
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.Item

/**
 * Lets a GIF be picked only when it is at least minWidth × minHeight pixels and at most
 * maxSize bytes; other media always pass. Returns null to accept, else the reason shown.
 */
class GifSizeFilter(
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxSize: Int
) : Filter() {

    override fun filter(context: Context, item: Item): String? {
        if (!item.isGif) return null
        if (item.width < minWidth || item.height < minHeight) {
            return "GIF 的宽高不能小于 $minWidth × $minHeight"
        }
        if (item.size > maxSize) {
            // The limit is shown in whole megabytes. With K = 1024, a maxSize of 5 × 1024 × 1024
            // shows 5M, and integer division drops any remainder.
            return "GIF 不能大于 ${maxSize / Filter.K / Filter.K}M"
        }
        return null
    }
}
