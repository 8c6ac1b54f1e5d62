/*
 * Builds a white bar that holds one full-width rounded text button, and the button runs the given
 * callback when tapped. The button is created as a property and only attached in init, so it
 * already exists when init adds it. The bar's own 12dp/8dp padding keeps the button in from the
 * bar's edges.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class PublishButton(context: Context, onPublishClick: () -> Unit) : FrameLayout(context) {

    private val tvGoQuestion: MaterialTextView =
        MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 16F
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
            val paddingHorizontal = dpToPxInt(12F)
            val paddingVertical = dpToPxInt(12F)
            setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )

            background = GradientDrawable().apply {
                cornerRadius = dpToPx(4F)
                setColor(Color.parseColor("#FF3780FF"))
            }
            gravity = Gravity.CENTER

            text = "发布"
            // Only the text view listens for clicks, so taps on the bar's padding around it do
            // nothing.
            setOnClickListener {
                onPublishClick()
            }
        }

    init {
        tvGoQuestion.apply {
            // MATCH_PARENT width stretches the button across the bar, less the bar's own padding.
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        setPadding(
            dpToPxInt(12F),
            dpToPxInt(8F),
            dpToPxInt(12F),
            dpToPxInt(8F)
        )
        setBackgroundColor(Color.WHITE)
    }

}
