/*
 * Builds a horizontal row with a 30dp avatar, a 14dp badge laid over the avatar's bottom-end
 * corner, and a bold nickname 12dp to the right. All views are created and styled once in init.
 * updateUI fills in the per-item values and can be called again whenever the row is reused.
 */
package com.obvitra.house.ui.square.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * The lint check is suppressed because the class only has a Context constructor, so it cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class UserInfoLayout(context: Context) : LinearLayout(context) {

    /**
     * These are kept as fields so updateUI can refill them after init has placed them in the
     * hierarchy.
     */
    private val ivAvatar = ImageView(context)
    private val ivVip = ImageView(context)
    private val tvNickname = MaterialTextView(context)

    init {
        // The frame is the same 30dp as the avatar, so the badge's END|BOTTOM gravity puts it
        // exactly on the avatar's corner.
        val rlAvatar = FrameLayout(context).apply {
            addView(ivAvatar, FrameLayout.LayoutParams(dpToPxInt(30f), dpToPxInt(30f)))
            addView(
                ivVip,
                FrameLayout.LayoutParams(dpToPxInt(14f), dpToPxInt(14f)).apply {
                    gravity = Gravity.END or Gravity.BOTTOM
                }
            )
        }
        val llInfo = LinearLayout(context).apply {
            addView(tvNickname, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            orientation = VERTICAL
        }
        addView(rlAvatar, LayoutParams(dpToPxInt(30f), dpToPxInt(30f)))
        addView(
            llInfo, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPxInt(12f)
            })

        // The badge image is set here only once, and updateUI just toggles its visibility.
        ivVip.setBackgroundResource(R.drawable.ic_circle_v_state)
        // Turning off font padding removes the extra space above and below the text, so the
        // nickname centres cleanly against the avatar.
        tvNickname.includeFontPadding = false
        tvNickname.textSize = 14f
        tvNickname.typeface = Typeface.DEFAULT_BOLD
        tvNickname.setTextColor(Color.parseColor("#333333"))

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(avatar: String, isVipVisible: Boolean, nickname: String) {
        // circleCrop clips the image to a circle, and loading into the same view replaces any
        // earlier request for it when the row is reused.
        Glide.with(ivAvatar).load(avatar).circleCrop().into(ivAvatar)
        ivVip.visibility = if (isVipVisible) VISIBLE else GONE
        tvNickname.text = nickname
    }
}
