/*
 * Builds the question block: avatar header, bold question text and community row stacked
 * vertically. updateUI sends the avatar, name and community name to the child rows. It rebuilds
 * the question text as one styled string: a blue #topic# prefix followed by the question.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class QAQuestionLayout(context: Context) : LinearLayout(context) {

    private val avatarLayout = QAQuestionAvatarLayout(context)
    private val tvQ = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14F
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        // Adds 4dp between lines on top of the normal spacing (multiplier 1).
        setLineSpacing(dpToPx(4F), 1F)
    }
    private val communityLayout = QAQuestionCommunityLayout(context)

    init {
        addView(avatarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tvQ, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(8F)
        })
        addView(communityLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(12F)
        })
        orientation = VERTICAL
    }

    fun setOnCommunityClick(block: (View) -> Unit) {
        // The listener sits on the whole row view, not just the name text.
        communityLayout.setOnClickListener(block)
    }

    fun updateUI(
        avatar: String?, name: String?, topicName: String?, question: String?,
        communityName: String?
    ) {
        avatarLayout.updateUI(avatar, name)
        communityLayout.updateUI(communityName)

        // Each part is added only when non-null and not blank. For topic "Rent" and question "Is
        // parking included?" the text is "#Rent#Is parking included?", with "#Rent#" in blue and
        // no space between. Both blank gives empty text.
        tvQ.text = buildSpannedString {
            // The explicit bold span keeps the text bold when copied or used without this view's
            // bold typeface.
            inSpans(StyleSpan(Typeface.BOLD)) {
                color(Color.parseColor("#FF3780FF")) {
                    topicName?.takeIf { it.isNotBlank() }?.let {
                        append("#${it}#")
                    }
                }
            }
            inSpans(StyleSpan(Typeface.BOLD)) {
                color(Color.parseColor("#FF111C34")) {
                    question?.takeIf { it.isNotBlank() }?.let {
                        append(it)
                    }
                }
            }
        }
    }

    /**
     * Only the row's visibility changes; its text from updateUI is kept while hidden.
     */
    fun showCommunityLayout(isVisible: Boolean) {
        communityLayout.isVisible = isVisible
    }

}
