/*
 * Lays out a standard goods tile from top to bottom. An invisible Space fixes a 171:160 block, the
 * square thumbnail hangs from its top, the background strip sits under the Space, and the info
 * panel fills what lies below the thumbnail. Children are added in drawing order, so the strip
 * covers any part of the thumbnail that reaches past the Space.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

// 标准的 goods item
internal class GoodsItemView(context: Context) : ConstraintLayout(context) {

    private val space = Space(context)

    private val ivThumbnail: ThumbnailImageView = ThumbnailImageView(context)

    private val ivBg: ImageView = ImageView(context)

    private val infoLayout: InfoLayout = InfoLayout(context)

    init {
        space.id = View.generateViewId()
        ivThumbnail.id = View.generateViewId()
        ivBg.id = View.generateViewId()
        infoLayout.id = View.generateViewId()

        addView(space, LayoutParams(0, 0))

        addView(ivThumbnail, LayoutParams(0, 0))

        addView(ivBg, LayoutParams(0, 0))

        addView(infoLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT))

        space.updateLayoutParams<LayoutParams> {
            dimensionRatio = "H,171:160"
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        }

        ivThumbnail.updateLayoutParams<LayoutParams> {
            // For a width of 171 the Space is 160 tall but the thumbnail is 171, so 11 of it reach
            // below the Space and lie under the strip.
            dimensionRatio = "H,1:1"
            leftToLeft = space.id
            rightToRight = space.id
            topToTop = space.id
        }

        ivBg.setBackgroundResource(R.drawable.ic_mall_item_bg_bg)
        ivBg.updateLayoutParams<LayoutParams> {
            dimensionRatio = "H,171:86"
            leftToLeft = space.id
            rightToRight = space.id
            topToBottom = space.id
        }

        infoLayout.updateLayoutParams<LayoutParams> {
            leftToLeft = ivBg.id
            rightToRight = ivBg.id
            bottomToBottom = ivBg.id
            // Tied above to the thumbnail's bottom and below to the strip's bottom, the
            // wrap-content panel is centred in that gap; for a width of 171 the gap runs from 171
            // to 246.
            topToBottom = ivThumbnail.id

            leftMargin = dpToPxInt(8f)
            rightMargin = dpToPxInt(8f)
        }
    }

    fun updateUI(thumbnail: String?, title: String?, subTitle: String?, price: String?) {
        ivThumbnail.updateUI(thumbnail)

        infoLayout.updateUI(title, subTitle, price)
    }
}
