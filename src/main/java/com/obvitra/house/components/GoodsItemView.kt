/*
 * Builds a goods card whose proportions all follow its width: an invisible spacer sets the top
 * area, a square thumbnail hangs from it, and a background strip with an info panel sits beneath
 * it. Every child gets a generated id before any constraint refers to it, and the constraints only
 * name the parent or ids set earlier. updateUI is the only entry point after construction: it
 * starts a Glide load into the thumbnail and hands the text fields to InfoView. The placeholder,
 * request and transition objects are built once per view and reused on every call.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

class GoodsItemView(
    context: Context
) : ConstraintLayout(context) {
    // Space fixes the card's aspect ratio; the thumbnail and background are anchored to it
    private val space = Space(context)
    private val ivThumbnail = ImageView(context)
    /**
     * Added after the thumbnail, so it is drawn on top of the thumbnail's lower part. With width
     * 171 dp, the square thumbnail is 171 dp tall and runs 11 dp past the spacer, into this strip.
     */
    private val ivBg = ImageView(context)
    private val infoView = InfoView(context)

    init {
        space.id = View.generateViewId()
        ivThumbnail.id = View.generateViewId()
        ivBg.id = View.generateViewId()
        infoView.id = View.generateViewId()
        // A size of 0 is MATCH_CONSTRAINT, which the dimension ratios below need in order to work
        // out the missing side.
        addView(space, LayoutParams(0, 0))
        addView(ivThumbnail, LayoutParams(0, 0))
        addView(ivBg, LayoutParams(0, 0))
        addView(infoView, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT))
        space.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "H,171:160"
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        ivThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "H,1:1"
            leftToLeft = space.id
            rightToRight = space.id
            topToTop = space.id
        }
        ivBg.setBackgroundResource(R.drawable.ic_mall_item_info_bg)
        ivBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "H,171:86"
            leftToLeft = space.id
            rightToRight = space.id
            topToBottom = space.id
        }
        infoView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            leftToLeft = ivBg.id
            rightToRight = ivBg.id
            bottomToBottom = ivBg.id
            // Keeps the info panel 12 dp above the bottom of the background strip, however tall
            // the panel's content makes it.
            bottomMargin = this@GoodsItemView.dpToPxInt(12f)
        }
    }

    private val dp6 = dpToPx(6f)

    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFFCFCFC"))
        // The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top corners are rounded by 6 dp.
        cornerRadii = floatArrayOf(
            dp6, dp6, dp6, dp6,
            0f, 0f, 0f, 0f
        )
    }

    /**
     * One drawable serves three cases: while loading, when the URL is null, and when the load
     * fails.
     */
    private val requestOptions = RequestOptions()
        .placeholder(drawable)
        .fallback(drawable)
        .error(drawable)

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(
        CenterCrop()
    )

    fun updateUI(
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        price: String?,
    ) {
        // Binding to the ImageView ties the request to the view's lifecycle. Calling into() again
        // on the same view replaces its earlier request, so a reused card does not show a stale
        // image.
        Glide.with(this.ivThumbnail)
            .asDrawable()
            .load(thumbnail)
            .apply(this.requestOptions)
            .transition(this.transitionOptions)
            .transform(*this.transformations)
            .into(this.ivThumbnail)

        infoView.updateUI(
            title,
            subTitle,
            price
        )
    }
}
