/*
 * Shows the header row of a question: a 20dp round avatar, the asker's name 6dp after it, and the
 * ic_qa_q icon pushed to the far end by a weighted Space, all vertically centred. updateUI loads
 * the avatar image from the given string and sets the name.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class QAQuestionAvatarLayout(context: Context) : LinearLayout(context) {
    private val ivAvatar = ImageFilterView(context).apply {
        // roundPercent 1 clips the view to a full circle, so the grey background shows as a round
        // placeholder behind or instead of the image.
        roundPercent = 1F
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
    }
    private val tvName = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12F
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
    }
    private val space = Space(context)
    private val ivQ = ImageView(context).apply {
        setImageResource(R.drawable.ic_qa_q)
    }

    init {
        addView(ivAvatar, LayoutParams(dpToPxInt(20F), dpToPxInt(20F)))
        addView(tvName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(6F)
        })
        // Zero width with weight 1 takes the leftover width, so a long name never pushes the icon
        // out of the row.
        addView(space, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
        addView(ivQ, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(avatar: String?, name: String?) {
        // Binding the request to the view and loading into it replaces any earlier load on this
        // view, so a reused row doesn't keep an old avatar; circleCrop matches the round clip.
        Glide.with(ivAvatar)
            .load(avatar)
            .circleCrop()
            .into(ivAvatar)
        tvName.text = name
    }

}
