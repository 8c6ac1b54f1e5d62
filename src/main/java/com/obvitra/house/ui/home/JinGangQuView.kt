/*
 * Lays out a horizontal row of shortcut cells, rebuilding all of them on each updateUI and
 * forwarding each cell's click with its own BannerInfo.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import jetpack.aac.remote_data_source.bean.BannerInfo

class JinGangQuView @JvmOverloads constructor(
    context: Context,
    private val onBannerClick: (BannerInfo) -> Unit,
) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(list: List<BannerInfo>) {
        removeAllViews()
        // Zero width with weight 1 gives every cell an equal share, e.g. five items get one fifth
        // each.
        list.forEachIndexed { index, bannerInfo ->
            addView(
                JinGangQuItemView(context).also {
                    it.updateUI(bannerInfo.httpUrl, bannerInfo.name)
                    it.setOnClickListener {
                        onBannerClick(bannerInfo)
                    }
                },
                LayoutParams(0, -2, 1F)
            )
        }
    }
}
