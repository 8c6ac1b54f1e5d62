/*
 * A small rounded badge with white text whose left icon depends on a type code. Both icons are
 * loaded once in the constructor, and updateUI only picks one of them and sets the text. The badge
 * stays compact because font padding is off and its own padding is small.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class SquareTypeTextView(context: Context) : MaterialTextView(context) {
    /**
     * Nullable because ContextCompat.getDrawable can return null; a null here just means no icon
     * is shown for that type.
     */
    private val leftDVideo: Drawable?
    private val leftDImage: Drawable?

    init {
        includeFontPadding = false
        textSize = 10F
        typeface = Typeface.DEFAULT
        setTextColor(Color.WHITE)

        // The badge starts with no icon until updateUI chooses one.
        setCompoundDrawables(null, null, null, null)

        compoundDrawablePadding = dpToPxInt(3F)
        gravity = Gravity.CENTER_VERTICAL

        // The 0x80 alpha in the fill colour makes the background about half transparent.
        background = GradientDrawable().apply {
            cornerRadius = this@SquareTypeTextView.dpToPx(10F)
            setColor(Color.parseColor("#80111C34"))
        }

        setPadding(
            dpToPxInt(6F), dpToPxInt(3F),
            dpToPxInt(6F), dpToPxInt(3F)
        )

        // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set to the
        // intrinsic size here; without this the icon would have zero size.
        leftDVideo = ContextCompat.getDrawable(context, R.drawable.ic_circle_video_duration)
            ?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }

        leftDImage = ContextCompat.getDrawable(context, R.drawable.ic_circle_image_count)
            ?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
    }

    fun updateUI(type: String?, text: String?) {
        // "0" = video, "1" = images, "2" and anything else = no icon
        val leftDrawable = when (type) {
            "0" -> leftDVideo
            "1" -> leftDImage
            "2" -> {
                null
            }
            else -> null
        }

        // Passing null for the unknown codes clears any icon left from an earlier call.
        setCompoundDrawables(leftDrawable, null, null, null)
        setText(text)
    }
}
