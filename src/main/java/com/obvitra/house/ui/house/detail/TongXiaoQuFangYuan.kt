/*
 * Builds, entirely in code, a white rounded card with a fixed title above one horizontal row of
 * house listing cards. Each card shows a thumbnail, a title, a subtitle built from the house's
 * room counts, area and `toward` value, the prices, a price-trend icon, and a street name laid
 * over the image. Data moves one way. `updateUI(list)` passes through `TXQFyView` to
 * `TXQFYLayout`, which rebuilds one `DetailHouseItemView` per `House`. Each card hands its values
 * down through `DetailHouseCardView` to `DetailHouseItemLayout`, which loads the image with Glide
 * and passes prices to `DetailHousePriceLayout` and the street name to `DetailCoverLayout`. The
 * click callback given to the outer card is carried down to the row and bound to each item.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import jetpack.aac.remote_data_source.bean.House

/**
 * Lint warns because there is no `(Context, AttributeSet)` constructor, so this view can only be
 * created in code with a callback, never inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TongXiaoQuFangYuan(
    context: Context,
    onItemClick: (House) -> Unit
) : MaterialCardView(context) {

    /**
     * Top-gravity image with a background drawable; it is added before the content, so the content
     * draws over it.
     */
    private val ivMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask)
    }
    /**
     * Holds the title and the row, and receives the click callback that reaches each item.
     */
    private val txqFyView = TXQFyView(context, onItemClick)

    init {
        // FrameLayout draws children in the order they were added, so adding the mask first keeps
        // it behind the listing content.
        addView(ivMask, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
        addView(txqFyView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    /**
     * The only way to fill the card; each call fully replaces the displayed items.
     */
    fun updateUI(list: List<House>) {
        txqFyView.updateUI(list)
    }

    /**
     * Vertical stack of the title and the listing row, padded 8dp at the sides and 16dp at the top
     * and bottom.
     */
    private class TXQFyView(
        context: Context,
        onItemClick: (House) -> Unit
    ) : LinearLayout(context) {
        private val tvTitle = HDTitleTextView(context).apply {
            text = "同小区房源"
        }
        private val txqfyLayout = TXQFYLayout(context, onItemClick)

        init {
            orientation = VERTICAL
            addView(
                tvTitle,
                LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    // The 4dp margin plus the 8dp padding puts the title 12dp from the card edge.
                    // That matches each item's outline, which sits at 8dp padding plus the 4dp
                    // padding of `DetailHouseItemView`.
                    leftMargin = dpToPxInt(4f)
                    rightMargin = dpToPxInt(4f)
                })
            addView(
                txqfyLayout,
                LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(16f)
                })
            setPadding(
                dpToPxInt(8f),
                dpToPxInt(16f),
                dpToPxInt(8f),
                dpToPxInt(16f)
            )
        }

        fun updateUI(list: List<House>) {
            txqfyLayout.updateUI(list)
        }
    }

    /**
     * Each item gets width 0 and weight 1, so the houses share the row width equally: three houses
     * get a third each. The row does not scroll, so longer lists make narrower cards.
     */
    private class TXQFYLayout(
        context: Context,
        private val onItemClick: (House) -> Unit
    ) : LinearLayout(context) {

        init {
            orientation = HORIZONTAL
        }

        fun updateUI(list: List<House>) {
            // Clears old items so repeated calls replace the row instead of appending. An empty
            // list leaves the row empty.
            if (this.childCount != 0) {
                this.removeAllViews()
            }
            list.forEach { house ->
                DetailHouseItemView(context).apply {
                    // Each listener captures its own `house`, so a tap reports the house that card
                    // shows.
                    setOnClickListener { onItemClick(house) }
                    val tags = ArrayList<String>()
                    // Used only when all three counts are non-blank; otherwise no room tag is
                    // added. For example, bedNum "3", sittingNum "2" and toiletNum "1" give
                    // "3室2厅1卫".
                    val houseType = "${house.bedNum}室${house.sittingNum}厅${house.toiletNum}卫"
                        .takeIf {
                            !house.bedNum.isNullOrBlank() && !house.sittingNum.isNullOrBlank() && !house.toiletNum.isNullOrBlank()
                        }
                    if (houseType != null) {
                        tags.add(houseType)
                    }
                    // The area gets the ㎡ suffix only when `construction` is non-blank, so a
                    // missing area adds no tag.
                    val construction =
                        "${house.construction}㎡".takeIf { !house.construction.isNullOrBlank() }
                    if (construction != null) {
                        tags.add(construction)
                    }
                    // `toward` is added unchanged when it is non-blank.
                    val toward = house.toward.takeIf { !it.isNullOrBlank() }
                    if (toward != null) {
                        tags.add(toward.toString())
                    }
                    // Joins the tags that are present, for example "3室2厅1卫/89㎡". If every field is
                    // blank, the subtitle is an empty string.
                    val subHeading = tags.joinToString("/")

                    // Prices are parsed as floats and cut to whole numbers, so "325.8" shows as
                    // "325万". A null or unparseable price shows as 0.
                    updateUI(
                        thumbnail = house.imageUrl,
                        title = house.mainTitle,
                        subTitle = subHeading,
                        tags = null,
                        totalPrice = "${house.price?.toFloatOrNull()?.toInt() ?: 0}万",
                        unitPrice = "${house.unitPrice?.toFloatOrNull()?.toInt() ?: 0}元/㎡",
                        priceType = house.priceType,
                        priceContent = house.priceContent,
                        streetName = house.streetName
                    )
                    // The qualified receiver is needed because plain `addView` inside `apply`
                    // would resolve to the item view's own `addView`.
                    this@TXQFYLayout.addView(this, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                }
            }
        }
    }

    /**
     * Wraps the card in 4dp padding on all sides, so two neighbouring cards sit 8dp apart.
     */
    class DetailHouseItemView(
        context: Context,
    ) : FrameLayout(context) {

        private val houseCardView = DetailHouseCardView(context)

        init {
            addView(houseCardView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

            val padding = dpToPxInt(4f)
            setPadding(padding, padding, padding, padding)
        }

        /**
         * Forwards only the fields that the card layout displays.
         */
        fun updateUI(
            thumbnail: String?,
            title: String?,
            subTitle: String?,
            tags: List<String>?,
            totalPrice: String?,
            unitPrice: String?,
            priceType: String?,
            priceContent: String?,
            streetName: String?
        ) {
            houseCardView.updateUI(
                thumbnail,
                title,
                subTitle,
                totalPrice,
                unitPrice,
                priceType,
                streetName
            )
        }
    }

    /**
     * Rounded white card with a thin light stroke; 12dp of bottom content padding leaves space
     * under the price row.
     */
    private class DetailHouseCardView(
        context: Context,
    ) : MaterialCardView(context) {

        private val houseItemLayout = DetailHouseItemLayout(context)

        init {
            addView(houseItemLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

            setContentPadding(0, 0, 0, dpToPxInt(12f))
            setCardBackgroundColor(Color.WHITE)
            radius = dpToPx(6f)
            strokeWidth = dpToPxInt(0.5f)
            strokeColor = Color.parseColor("#FFF3F4F5")
        }

        fun updateUI(
            thumbnail: String?,
            title: String?,
            subTitle: String?,
            totalPrice: String?,
            unitPrice: String?,
            priceType: String?,
            streetName: String?
        ) {
            houseItemLayout.updateUI(
                thumbnail,
                title,
                subTitle,
                totalPrice,
                unitPrice,
                priceType,
                streetName
            )
        }
    }

    /**
     * Stacks the image, title, subtitle and price row top to bottom. The street overlay is pinned
     * to the image's bottom, left and right edges.
     */
    private class DetailHouseItemLayout(
        context: Context,
    ) : ConstraintLayout(context) {
        /**
         * Each child gets a generated id because the constraints below refer to views by id.
         */
        private val ivThumbnail = ImageView(context).apply {
            id = generateViewId()
        }
        private val tvTitle = MaterialTextView(context).apply {
            id = generateViewId()
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.parseColor("#FF111C34"))
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        private val tvSubTitle = MaterialTextView(context).apply {
            id = generateViewId()
            includeFontPadding = false
            textSize = 10f
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            setTextColor(Color.parseColor("#FF111C34"))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        private val priceLayout = DetailHousePriceLayout(context).apply {
            id = generateViewId()
        }
        private val coverLayout = DetailCoverLayout(context).apply {
            id = generateViewId()
        }

        init {
            addView(
                ivThumbnail,
                LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
                    id = generateViewId()
                    leftToLeft = PARENT_ID
                    rightToRight = PARENT_ID
                    topToTop = PARENT_ID
                    // "H,160:120" derives height from the constrained width: a width of 160dp
                    // gives a height of 120dp.
                    dimensionRatio = "H,160:120"
                }
            )
            addView(
                tvTitle, LayoutParams(
                MATCH_CONSTRAINT,
                WRAP_CONTENT
            ).apply {
                id = generateViewId()
                topToBottom = ivThumbnail.id
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topMargin = dpToPxInt(10f)
                leftMargin = dpToPxInt(8f)
                rightMargin = dpToPxInt(8f)
            })
            addView(
                tvSubTitle, LayoutParams(
                MATCH_CONSTRAINT, WRAP_CONTENT
            ).apply {
                id = generateViewId()
                // The subtitle is tied to the title's left and right edges, so it inherits the
                // title's 8dp side margins.
                topToBottom = tvTitle.id
                leftToLeft = tvTitle.id
                rightToRight = tvTitle.id
                topMargin = dpToPxInt(8f)
            })
            addView(
                priceLayout, LayoutParams(
                MATCH_CONSTRAINT, WRAP_CONTENT
            ).apply {
                id = generateViewId()
                topToBottom = tvSubTitle.id
                leftToLeft = tvSubTitle.id
                // The price row starts at the subtitle's left edge but runs to the parent's right
                // edge, so its trend icon sits at the card's right edge.
                rightToRight = PARENT_ID
                topMargin = dpToPxInt(8f)
            })
            addView(coverLayout, LayoutParams(
                MATCH_CONSTRAINT, MATCH_CONSTRAINT
            ).apply {
                id = generateViewId()
                bottomToBottom = ivThumbnail.id
                leftToLeft = ivThumbnail.id
                rightToRight = ivThumbnail.id
                // Has the same ratio and width as the image and shares its bottom edge, so the
                // overlay covers the image exactly.
                dimensionRatio = "H,160:120"
            })
        }

        private val radius = dpToPx(0f)
        /**
         * With a corner radius of 0, this solid grey fill has square corners.
         */
        private val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#FFF8F8F8"))
            cornerRadius = radius
        }
        /**
         * The same grey drawable is shown while loading, when the URL is null, and when loading
         * fails, so the image area is never left blank.
         */
        private val requestOptions = RequestOptions()
            .placeholder(drawable)
            .fallback(drawable)
            .error(drawable)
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
            // Glide tied to the ImageView replaces any earlier request on that view and applies a
            // center crop and a cross-fade.
            Glide.with(ivThumbnail)
                .asDrawable()
                .load(thumbnail)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivThumbnail)
            tvTitle.text = title
            tvSubTitle.text = subTitle
            priceLayout.updatePrice(totalPrice, unitPrice, priceType)
            coverLayout.updateUI(streetName)
        }
    }

    /**
     * Overlay with a mask background and the street name, plus a location icon, at the bottom
     * left.
     */
    private class DetailCoverLayout(context: Context) : FrameLayout(context) {

        private val tvLocation = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 11f
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            setTextColor(Color.WHITE)
            compoundDrawablePadding = dpToPxInt(2f)
            // `setCompoundDrawables` uses the drawable's current bounds, so they are set to its
            // intrinsic size first. If the drawable is null, no icon is set.
            ContextCompat.getDrawable(context, R.drawable.ic_item_home_house_location)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }.let {
                setCompoundDrawables(it, null, null, null)
            }
        }

        init {
            addView(
                tvLocation,
                LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM).apply {
                    leftMargin = dpToPxInt(8f)
                    bottomMargin = dpToPxInt(6f)
                })
            setBackgroundResource(R.drawable.ic_item_home_cover_mask)
        }

        fun updateUI(streetName: String?) {
            tvLocation.text = streetName
        }
    }

    /**
     * Horizontal row showing the total price, then the unit price, then a weighted `Space` that
     * pushes the trend icon to the right end.
     */
    private class DetailHousePriceLayout(
        context: Context,
    ) : LinearLayout(context) {
        private val tvTotalPrice = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.parseColor("#FFE6452C"))
        }
        private val tvUnitPrice = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 10f
            setTextColor(Color.parseColor("#FF858C9C"))
        }
        private val space = Space(context)
        private val ivPriceTrend = ImageView(context)

        init {
            addView(tvTotalPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(tvUnitPrice, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(6f)
            })
            addView(space, LayoutParams(0, WRAP_CONTENT, 1f))
            // The trend icon has a fixed size of 28dp by 14dp, whatever the drawable's own size.
            addView(ivPriceTrend, LayoutParams(dpToPxInt(28f), dpToPxInt(14f)))

            orientation = HORIZONTAL
            gravity = Gravity.BOTTOM
        }

        fun updatePrice(
            totalPrice: String?,
            unitPrice: String?,
            priceType: String?
        ) {
            tvTotalPrice.text = totalPrice
            tvUnitPrice.text = unitPrice
            // An unknown or null `priceType` yields null, which clears the icon.
            ivPriceTrend.setImageDrawable(getLeftDrawable(priceType))
        }

        /**
         * The rise and fall drawables are loaded once per price row and reused on every update.
         */
        private val up = ContextCompat.getDrawable(
            context,
            R.drawable.ic_item_home_house_rise
        )
        private val down = ContextCompat.getDrawable(
            context,
            R.drawable.ic_item_home_house_fall
        )

        // "099001" marks a rising price, "099002" a falling one
        private fun getLeftDrawable(priceType: String?): Drawable? {
            return when (priceType) {
                "099001" -> up
                "099002" -> down
                else -> null
            }?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        }
    }
}
