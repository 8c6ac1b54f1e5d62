/*
 * Builds a white rounded card with a background image behind a vertical column of title, optional
 * thumbnail, optional description and a "more" button that calls the supplied callback when
 * clicked. The outer card only places the background and the content column with margins. The
 * column holds the text views and hands the thumbnail string to a nested view, which loads it with
 * Glide into a rounded image of fixed aspect ratio. Callers push all content through
 * updateUiState, which replaces every text and hides the thumbnail and description when their
 * strings are blank.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * FrameLayout-based card that stacks the background image and the content column; the click
 * callback is passed unchanged to the column's more button.
 */
class LouDongXinXiView(context: Context, onLouDongDetailClick: () -> Unit) : MaterialCardView(context) {

    private val ivBg = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_fh_hd_item_bg)
    }

    private val louDongXinXiLayout = LouDongXinXiLayout(context, onLouDongDetailClick)

    init {
        // The background is added first so the content column, added second, draws over it; -1 and
        // -2 are MATCH_PARENT and WRAP_CONTENT, so the card's height follows the column plus its
        // margins.
        addView(ivBg, FrameLayout.LayoutParams(-1, -2))
        addView(louDongXinXiLayout, FrameLayout.LayoutParams(-1, -2).apply {
            leftMargin = dpToPxInt(12f)
            topMargin = dpToPxInt(16f)
            rightMargin = dpToPxInt(12f)
            bottomMargin = dpToPxInt(20f)
        })
        setCardBackgroundColor(Color.WHITE)
        // radius takes pixels, so the 6dp corner is converted first.
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    /**
     * Forwards unchanged to the content column; each call replaces every text and starts a new
     * thumbnail load.
     */
    fun updateUiState(title: String, thumbnail: String, desc: String, more: String) {
        louDongXinXiLayout.updateUiState(title, thumbnail, desc, more)
    }

    /**
     * Children are added in the order title, thumbnail, description, more, and each after the
     * first sits 16dp below the previous one.
     */
    private class LouDongXinXiLayout(context: Context, onLouDongDetailClick: () -> Unit) : LinearLayout(context) {

        private val tvTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }

        private val thumbnailView = ThumbnailView(context)

        private val tvDesc = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
            // Adds a fixed 12dp between lines with multiplier 1, so line spacing grows by a
            // constant amount instead of scaling with text size.
            setLineSpacing(dpToPx(12f), 1f)
        }

        private val tvMore = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF3780FF"))
            gravity = Gravity.CENTER
            // Only vertical padding is set; the view is full width, so the centered text is
            // centered across the whole card.
            updatePadding(top = dpToPxInt(12f), bottom = dpToPxInt(12f))
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4f)
                color = ColorStateList.valueOf(Color.parseColor("#0F3780FF"))
            }
            setOnClickListener { onLouDongDetailClick() }
        }

        init {
            addView(tvTitle, LayoutParams(-1, -2))
            addView(thumbnailView, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            addView(tvDesc, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            addView(tvMore, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            orientation = VERTICAL
        }

        /**
         * Blank means empty or whitespace only, so desc = "  " hides the description, while the
         * title and more views stay visible even when their text is blank.
         */
        fun updateUiState(title: String, thumbnail: String, desc: String, more: String) {
            tvTitle.text = title
            // The load is issued even when the thumbnail is blank and the view is about to be
            // hidden.
            thumbnailView.updateUiState(thumbnail)
            tvDesc.text = desc
            tvMore.text = more
            thumbnailView.isVisible = thumbnail.isNotBlank()
            tvDesc.isVisible = desc.isNotBlank()
        }

        /**
         * Holds one ImageView whose height is derived from the available width, so the thumbnail
         * keeps its proportions on any card width.
         */
        private class ThumbnailView(context: Context) : ConstraintLayout(context) {

            private val ivThumbnail = ImageView(context)
            private val corner = dpToPx(4f)
            private val drawable = GradientDrawable().apply {
                setColor(Color.parseColor("#0F3780FF"))
                cornerRadius = corner
            }
            /**
             * One rounded tinted drawable serves as placeholder while loading, as fallback and as
             * error image, so the slot always shows the same shape.
             */
            private val requestOptions: RequestOptions = RequestOptions()
                .placeholder(drawable)
                .fallback(drawable)
                .error(drawable)
            private val transitionOptions = DrawableTransitionOptions.withCrossFade()
            /**
             * CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
             * bitmap and match the 4dp radius of the placeholder.
             */
            private val transformations = arrayOf<BitmapTransformation>(
                CenterCrop(),
                RoundedCorners(corner.toInt()),
            )

            init {
                addView(ivThumbnail, LayoutParams(0, 0).apply {
                    // "H,327:142" computes the height from the width: a 327px-wide view becomes
                    // 142px tall; the 0,0 size lets the constraints decide both dimensions.
                    dimensionRatio = "H,327:142"
                    leftToLeft = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                })
            }

            /**
             * Each call starts a new Glide request into the same ImageView, which replaces any
             * earlier request still bound to that view.
             */
            fun updateUiState(thumbnail: String) {
                Glide.with(ivThumbnail)
                    .asDrawable()
                    .load(thumbnail)
                    .apply(requestOptions)
                    .transition(transitionOptions)
                    .transform(*transformations)
                    .into(ivThumbnail)
            }

        }

    }

}
