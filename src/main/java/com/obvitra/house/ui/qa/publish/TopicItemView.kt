/*
 * Builds one topic row in code: a thin grey divider on top, then a horizontal line holding a small
 * topic icon followed by the topic text. Only tvTopic is exposed, so an adapter can set its text,
 * while everything else is fixed at construction.
 */
package com.obvitra.house.ui.qa.publish

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class TopicItemView(context: Context) : LinearLayout(context) {
    private val divider = View(context)
    private val ivTopic = ImageView(context)
    val tvTopic = MaterialTextView(context)
    private val linearLayout = LinearLayout(context)

    init {
        // The inner LinearLayout keeps its default horizontal orientation, so the 15dp icon sits
        // left of the text.
        linearLayout.addView(ivTopic, LayoutParams(dpToPxInt(15F), dpToPxInt(15F)))
        linearLayout.addView(
            tvTopic,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        addView(
            divider,
            LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(1F))
        )
        addView(
            linearLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )

        divider.setBackgroundColor("#FFE2E4EA".toColorInt())
        ivTopic.setImageResource(R.drawable.ic_qa_topic_logo)
        tvTopic.apply {
            includeFontPadding = false
            textSize = 15F
            typeface = Typeface.DEFAULT
            setTextColor("#FF111C34".toColorInt())
            // This works only because addView above already gave tvTopic LinearLayout params,
            // which extend MarginLayoutParams.
            updateLayoutParams<MarginLayoutParams> {
                leftMargin = dpToPxInt(6F)
            }
        }
        // Also relies on the params from the earlier addView; 16dp above and below sets the row
        // height around the text.
        linearLayout.updateLayoutParams<MarginLayoutParams> {
            topMargin = dpToPxInt(16F)
            bottomMargin = dpToPxInt(16F)
        }
        // The 12dp side padding insets both the divider and the icon row.
        updatePadding(left = dpToPxInt(12F), right = dpToPxInt(12F))
        // Vertical orientation places the divider above the icon row.
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
    }
}
