/*
 * Lays out one listing as a vertical stack in a ConstraintLayout: a thumbnail with a fixed aspect
 * ratio, a two-line title, a one-line subtitle and a price row. DetailCoverLayout is laid over the
 * bottom of the thumbnail. Each child is created as a field and wired in init by constraining its
 * top to the previous view's id, so those ids must exist before the constraints that use them. The
 * Glide options are declared after init and are therefore initialized after it, so init must not
 * touch them. updateUI loads the image, then passes prices to the price row and the street name to
 * the cover.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * Describe: 房源列表的Item布局
 */
@SuppressLint("ViewConstructor")
internal class DetailHouseItemLayout(context: Context) : ConstraintLayout(context) {

    // 图片
    private val ivThumbnail = ImageView(context).apply {
        id = View.generateViewId()
    }

    // 标题
    private val tvTitle = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FF111C34"))
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    // 副标题
    private val tvSubTitle = MaterialTextView(context).apply {
        id = View.generateViewId()
        includeFontPadding = false
        textSize = 10f
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        setTextColor(Color.parseColor("#FF111C34"))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    // 价格
    private val priceLayout = DetailHousePriceLayout(context).apply {
        id = View.generateViewId()
    }

    // 封面布局
    private val coverLayout = DetailCoverLayout(context).apply {
        id = View.generateViewId()
    }

    init {
        addView(
            ivThumbnail,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                id = View.generateViewId()
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                // The image's width follows the parent because both sides are constrained, and
                // "H,160:120" derives its height from that width. For example, a 320px-wide item
                // gets a 240px-tall image.
                dimensionRatio = "H,160:120"
            }
        )
        addView(
            tvTitle,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                id = View.generateViewId()
                // The title hangs under the image. With both sides on the parent and 8dp margins,
                // a 320px-wide item gives it 320px minus 16dp.
                topToBottom = ivThumbnail.id
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topMargin = this@DetailHouseItemLayout.dpToPxInt(10f)
                leftMargin = this@DetailHouseItemLayout.dpToPxInt(8f)
                rightMargin = this@DetailHouseItemLayout.dpToPxInt(8f)
            }
        )
        addView(
            tvSubTitle,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                id = View.generateViewId()
                topToBottom = tvTitle.id
                // The subtitle aligns to the title's edges, so it inherits the same 8dp inset
                // without repeating the margins.
                leftToLeft = tvTitle.id
                rightToRight = tvTitle.id
                topMargin = this@DetailHouseItemLayout.dpToPxInt(8f)
            }
        )
        addView(
            priceLayout,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                id = View.generateViewId()
                topToBottom = tvSubTitle.id
                leftToLeft = tvSubTitle.id
                // The price row starts at the subtitle's left edge but ends at the parent with no
                // margin, so its right end sits flush with the item's edge.
                rightToRight = LayoutParams.PARENT_ID
                topMargin = this@DetailHouseItemLayout.dpToPxInt(8f)
            }
        )
        addView(
            coverLayout,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                id = View.generateViewId()
                // The cover uses the same ratio as the image and is pinned to its bottom and
                // sides, so both share one box. Changing one ratio without the other misaligns the
                // mask.
                bottomToBottom = ivThumbnail.id
                leftToLeft = ivThumbnail.id
                rightToRight = ivThumbnail.id
                dimensionRatio = "H,160:120"
            }
        )
    }

    /**
     * The radius is 0dp, so the grey placeholder has square corners.
     */
    private val radius = this@DetailHouseItemLayout.dpToPx(0f)
    private val drawable = GradientDrawable().apply {
        setColor(Color.parseColor("#FFF8F8F8"))
        cornerRadius = radius
    }
    /**
     * One options object is built per layout and reused on every updateUI. The grey drawable shows
     * while loading, when thumbnail is null (fallback) and when the load fails (error).
     */
    private val requestOptions =
        RequestOptions().placeholder(drawable).fallback(drawable).error(drawable)
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    private val transformations = arrayOf(CenterCrop())

    fun updateUI(
        thumbnail: String?,
        title: String?,
        subTitle: String?,
        totalPrice: String?,
        unitPrice: String?,
        priceType: String?,
        streetName: String?
    ) {
        // Glide is bound to the ImageView and into() replaces any earlier request on the same
        // view, so a fast rebind cannot leave an older image in place.
        Glide.with(ivThumbnail).asDrawable()
            .load(thumbnail).apply(requestOptions).transition(transitionOptions)
            .transform(*transformations).into(ivThumbnail)
        tvTitle.text = title
        tvSubTitle.text = subTitle
        priceLayout.updatePrice(totalPrice, unitPrice, priceType)
        coverLayout.updateUI(streetName)
    }
}
