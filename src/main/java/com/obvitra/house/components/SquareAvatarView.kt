/*
 * A horizontal row that shows a circular avatar with a small badge over its bottom-end corner,
 * followed by a name label. The avatar and badge share a FrameLayout, and the badge is added
 * second, so it draws on top of the avatar. updateUI loads the image with Glide, shows or hides
 * the badge, and sets the name.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class SquareAvatarView(context: Context) : LinearLayout(context) {

    private val ivAvatar: ImageView = ImageView(context)

    private val ivVip: ImageView = ImageView(context)

    private val tvName: MaterialTextView = MaterialTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Invoking the property reference is the same as reading the property. Each child gets
        // wrap-content params here, and the params are adjusted below.
        FrameLayout(context).apply {
            ::ivAvatar.invoke().let { addView(it, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
            ::ivVip.invoke().let { addView(it, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        }.let { addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        ::tvName.invoke().let { addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
        // The cast must match the direct parent: the avatar and badge sit in the FrameLayout,
        // while tvName sits in this LinearLayout.
        ivAvatar.layoutParams = (ivAvatar.layoutParams as FrameLayout.LayoutParams).apply {
            width = this@SquareAvatarView.dpToPxInt(20f)
            height = this@SquareAvatarView.dpToPxInt(20f)
        }
        ivVip.layoutParams = (ivVip.layoutParams as FrameLayout.LayoutParams).apply {
            // End and bottom gravity put the 10-unit badge in the bottom-end corner of the 20-unit
            // avatar.
            gravity = Gravity.END or Gravity.BOTTOM
            width = this@SquareAvatarView.dpToPxInt(10f)
            height = this@SquareAvatarView.dpToPxInt(10f)
        }
        tvName.apply {
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF858C9C"))
        }
        tvName.layoutParams = (tvName.layoutParams as LayoutParams).apply {
            leftMargin = tvName.dpToPxInt(4f)
        }
    }

    fun updateUI(avatar: String?, vip: Boolean, name: String?) {
        Glide.with(ivAvatar).load(avatar).circleCrop().into(ivAvatar)
        // GONE takes the badge out of layout rather than only hiding it.
        ivVip.visibility = if (vip) VISIBLE else GONE
        tvName.text = name
    }

}
