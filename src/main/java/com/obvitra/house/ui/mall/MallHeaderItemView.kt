/*
 * Card shown at the top of the mall list, with a short description line above a banner carousel.
 * Banner clicks and page changes go straight to the callers' lambdas, and updateUI refreshes the
 * text and the banner together, including which page the banner shows.
 */
package com.obvitra.house.ui.mall

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import jetpack.aac.remote_data_source.bean.BannerInfo

class MallHeaderItemView(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit,
    onBannerSelected: (Int) -> Unit
) : LinearLayout(context) {
    private val tvDesc = MaterialTextView(context)
    private val bannerView = BannerView(context, onBannerClick, onBannerSelected)

    init {
        addView(tvDesc, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bannerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        tvDesc.includeFontPadding = false
        tvDesc.textSize = 12f
        tvDesc.typeface = Typeface.DEFAULT
        tvDesc.setTextColor(Color.parseColor("#FF6D83BB"))
        // These are the LinearLayout params set by addView above, so the cast holds; the 16 dp top
        // margin separates the banner from the text.
        bannerView.layoutParams = (bannerView.layoutParams as LayoutParams).apply {
            topMargin = this@MallHeaderItemView.dpToPxInt(16f)
        }
        orientation = VERTICAL
        setBackgroundResource(R.drawable.ic_mall_head_item_card)
        setPadding(
            this@MallHeaderItemView.dpToPxInt(12f),
            this@MallHeaderItemView.dpToPxInt(16f),
            this@MallHeaderItemView.dpToPxInt(12f),
            this@MallHeaderItemView.dpToPxInt(12f)
        )
    }

    fun updateUI(desc: String?, list: List<BannerInfo>, position: Int) {
        tvDesc.text = desc
        // The banner receives a new mutable copy, so anything it changes in that list leaves the
        // caller's list untouched.
        bannerView.updateUI(list.toMutableList(), position)
    }
}
