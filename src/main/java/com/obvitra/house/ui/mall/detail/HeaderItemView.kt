/*
 * Builds a header that stacks a description line, a banner and a first-item card from top to
 * bottom. Banner clicks and banner selection go to the callbacks handed to the banner, and a tap
 * anywhere on the card calls onItemClick. updateUI fills all three children, then hides each one
 * that has nothing to show, so the header collapses to the parts that carry data.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isGone
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

@SuppressLint("ViewConstructor")
class HeaderItemView(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit,
    onBannerSelected: (Int) -> Unit,
    onItemClick: () -> Unit
) :
    LinearLayout(context) {

    private val tvDesc = DescTextView(context)
    private val bannerView = BannerView(context, onBannerClick, onBannerSelected)
    private val firstItemLayout = FirstItemLayout(context)

    init {
        orientation = VERTICAL
        addView(tvDesc, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(bannerView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(firstItemLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        (bannerView.layoutParams as MarginLayoutParams).apply {
            // The params are read back only after addView has stored them, and assigning them
            // again makes the child lay out with the new margin.
            topMargin = dpToPxInt(this@HeaderItemView, 8f)
            bannerView.layoutParams = this
        }

        (firstItemLayout.layoutParams as MarginLayoutParams).apply {
            topMargin = dpToPxInt(this@HeaderItemView, 12f)
            firstItemLayout.layoutParams = this
        }

        firstItemLayout.setOnClickListener { onItemClick() }
    }

    fun updateUI(
        desc: String?,
        list: List<BannerInfo>,
        position: Int,
        bigTitle: String?,
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        price: String?,
        isGone: Boolean
    ) {
        tvDesc.text = desc
        bannerView.updateUI(list, position)
        firstItemLayout.updateUI(bigTitle, thumbnail, title, subTitle, price)
        // A null, empty or whitespace-only description hides its row, and an empty banner list
        // hides the banner. The card's visibility comes straight from the isGone argument,
        // whatever its texts hold.
        tvDesc.isGone = desc.isNullOrBlank()
        bannerView.isGone = list.isEmpty()
        firstItemLayout.isGone = isGone
    }
}
