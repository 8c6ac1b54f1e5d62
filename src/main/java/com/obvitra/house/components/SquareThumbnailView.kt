/*
 * Shows an image held to a width-to-height ratio, with a small type badge pinned 8dp in from its
 * bottom-right corner. The constructor builds the layout, and updateUI must then be called for
 * each item. updateUI resets the image's ratio, loads the thumbnail with a cross-fade and a
 * FitCenter transform, and passes the type and text on to the badge.
 */
package com.obvitra.house.components

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obvitra.house.util.dpToPxInt

internal class SquareThumbnailView(context: Context) : ConstraintLayout(context) {
    private val ivThumbnail = ImageView(context)
    private val tvType = SquareTypeTextView(context)

    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * Kept as an array so it can be spread into Glide's vararg transform, and it is reused on
     * every load.
     */
    private val transformations = arrayOf(FitCenter())

    init {
        ivThumbnail.id = generateViewId()
        tvType.id = generateViewId()

        // A 0 by 0 size means "match constraints", so the ratio below sets the height from the
        // width; the image stays square until updateUI changes the ratio.
        addView(ivThumbnail, LayoutParams(0, 0))
        addView(tvType, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        ivThumbnail.layoutParams = (ivThumbnail.layoutParams as LayoutParams).apply {
            dimensionRatio = "H,1:1"

            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }

        tvType.layoutParams = (tvType.layoutParams as LayoutParams).apply {
            bottomToBottom = ivThumbnail.id
            rightToRight = ivThumbnail.id

            bottomMargin = this@SquareThumbnailView.dpToPxInt(8F)
            rightMargin = this@SquareThumbnailView.dpToPxInt(8F)
        }
    }

    fun updateUI(thumbnail: String?, width: Int, height: Int, type: String?, text: String?) {
        ivThumbnail.run {
            layoutParams = (layoutParams as LayoutParams).apply {
                // The "H," prefix tells ConstraintLayout to compute the height from the width. For
                // example, a 320px-wide view given width 4 and height 3 gets a height of 240px.
                dimensionRatio = "H,$width:$height"
            }

            // Loading into the same ImageView replaces any earlier Glide request for it.
            Glide.with(ivThumbnail)
                .asDrawable()
                .load(thumbnail)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(this)
        }

        tvType.updateUI(type, text)
    }
}
