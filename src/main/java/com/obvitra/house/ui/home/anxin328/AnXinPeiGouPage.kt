/*
 * Builds a card that shows a title, a description and a media area whose height follows its width
 * at 283:160, and lets a caller move a shared PlayerView into and out of that area. The media area
 * stacks an empty Space, the cover image and a centred play icon, and the Space alone supplies the
 * area's size and screen position to getPoint and getRect. addPlayerView places the player beneath
 * the cover, so the player is hidden until hideCover runs, and showCover puts the cover back over
 * it. updateUiState fills in the text and loads the cover image each time an item is bound.
 */
package com.obvitra.house.ui.home.anxin328

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R

import com.bumptech.glide.Glide
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class AnXinPeiGouPage(context: Context) : MaterialCardView(context) {
    private val tvTitle: MaterialTextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 20f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }
    private val tvDesc = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
    }
    /**
     * Empty view that only sets the media area's size; "H,283:160" makes its height equal width ×
     * 160 / 283, so a width of 566 px gives a height of 320 px.
     */
    private val space = Space(context)
    private val ivCover = ImageView(context)
    private val ivPlayer = ImageView(context).apply {
        this.setBackgroundResource(R.drawable.exo_icon_play)
    }

    private val playerContainer = ConstraintLayout(context).apply {
        this.addView(space, ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = "H,283:160"
            this.leftToLeft = 0
            this.rightToRight = 0
            this.topToTop = 0
            this.bottomToBottom = 0
        })
        this.addView(ivCover, ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = "H,283:160"
            this.leftToLeft = 0
            this.rightToRight = 0
            this.topToTop = 0
            this.bottomToBottom = 0
        })
        // A fixed 36 dp icon pinned to all four sides of the container, which centres it over the
        // cover.
        this.addView(ivPlayer, ConstraintLayout.LayoutParams(dpToPxInt(36f), dpToPxInt(36f)).apply {
            this.leftToLeft = 0
            this.rightToRight = 0
            this.topToTop = 0
            this.bottomToBottom = 0
        })
    }

    /**
     * Both read the Space's laid-out size, so they are 0 until the first layout pass has run.
     */
    val intrinsicWidth: Int get() = space.width
    val intrinsicHeight: Int get() = space.height

    /**
     * Top-left corner of the media area in screen coordinates, converted to floats.
     */
    fun getPoint(): PointF {
        val locationComponents = IntArray(2)
        space.getLocationOnScreen(locationComponents)
        return PointF(
            locationComponents[0] * 1.0f, locationComponents[1] * 1.0f
        )
    }

    /**
     * Screen bounds of the media area, built from the Space's on-screen origin plus its size; for
     * example, origin (40, 300) and size 566×320 give Rect(40, 300, 606, 620).
     */
    fun getRect(): Rect {
        val locationComponents = IntArray(2)
        space.getLocationOnScreen(locationComponents)
        return Rect(
            locationComponents[0],
            locationComponents[1],
            locationComponents[0] + intrinsicWidth,
            locationComponents[1] + intrinsicHeight
        )
    }

    /**
     * Detaches the player from whatever parent holds it, which need not be this card. A View can
     * have only one parent, so this must run before the player is added anywhere else.
     */
    fun removePlayerView(playerView: PlayerView) {
        if (playerView.parent != null) {
            (playerView.parent as ViewGroup).removeView(playerView)
        }
    }

    fun addPlayerView(playerView: PlayerView) {
        removePlayerView(playerView)
        // Index 1 puts the player after the Space but before the cover and the play icon, so those
        // two draw above it and hide it until hideCover runs.
        playerContainer.addView(playerView, 1, ConstraintLayout.LayoutParams(0, 0).apply {
            dimensionRatio = "H,283:160"
            this.leftToLeft = 0
            this.rightToRight = 0
            this.topToTop = 0
            this.bottomToBottom = 0
        })
        // Clears any offset or rotation left on the player so that it lines up exactly with the
        // cover.
        playerView.translationX = 0f
        playerView.translationY = 0f
        playerView.rotation = 0f
    }

    fun showCover() {
        ivCover.visibility = View.VISIBLE
        ivPlayer.visibility = View.VISIBLE
    }

    fun hideCover() {
        ivCover.visibility = View.GONE
        ivPlayer.visibility = View.GONE
    }

    fun updateUiState(
        title: String,
        desc: String,
        coverUrl: String
    ) {
        tvTitle.text = title
        tvDesc.text = desc
        // Glide ties the request to this ImageView, so when the card is reused for another item, a
        // new load into the same view replaces the earlier one.
        Glide.with(ivCover)
            .load(coverUrl)
            .into(ivCover)
    }

    init {
        val linearLayout = LinearLayout(context).apply {
            this.addView(tvTitle, LinearLayout.LayoutParams(-1, -2))
            this.addView(tvDesc, LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            // The inner card rounds the corners of the media area with the same 6 dp radius as the
            // outer card.
            this.addView(MaterialCardView(context).apply {
                addView(playerContainer, FrameLayout.LayoutParams(-1, -1))
                setCardBackgroundColor(Color.TRANSPARENT)
                radius = dpToPx(6f)
                strokeWidth = 0
                strokeColor = Color.TRANSPARENT
            }, LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(8f)
            })
            this.orientation = LinearLayout.VERTICAL
            this.setPadding(dpToPxInt(16f), dpToPxInt(20f), dpToPxInt(16f), dpToPxInt(29f))
        }
        this.addView(linearLayout, LayoutParams(-1, -1))
        // Added after the content, so this 132×50 dp image draws over the content in the card's
        // top end corner.
        this.addView(ImageView(context).apply {
            this.setBackgroundResource(com.obvitra.house.R.drawable.ic_an_sblx)
        }, LayoutParams(dpToPxInt(132f), dpToPxInt(50f), Gravity.END))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = dpToPxInt(1f)
        strokeColor = Color.parseColor("#FFE2E4EA")
    }
}
