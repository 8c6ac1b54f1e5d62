/*
 * Wraps one QAItemView in a white, rounded, borderless material card. Its update, state and
 * visibility methods each forward straight to the inner view with no logic of their own. Click
 * setters are not forwarded.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

class QAItemCardView(context: Context) : MaterialCardView(context) {

    /**
     * Public, so callers can set click handlers and call the QA.kt updateUI extension, which is
     * defined on QAItemView, through this field.
     */
    val qaItemLayout = QAItemView(context)

    init {
        addView(
            qaItemLayout,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        // Padding goes inside the card around the child; the bottom is 16dp against 12dp on the
        // other sides.
        setContentPadding(dpToPxInt(12F), dpToPxInt(12F), dpToPxInt(12F), dpToPxInt(16F))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6F)
        // Zero width and a transparent colour together remove the card outline.
        strokeWidth = 0
        strokeColor = Color.TRANSPARENT
    }

    fun updateQuestionUI(
        avatar: String?, name: String?, topicName: String?, question: String?,
        communityName: String?
    ) {
        qaItemLayout.updateQuestionUI(avatar, name, topicName, question, communityName)
    }

    /**
     * position passes through unchanged to the answer block; QA.kt derives it from the answerer's
     * user type.
     */
    fun updateAnswerUI(
        avatar: String?, name: String?, position: Int, answer: String?
    ) {
        qaItemLayout.updateAnswerUI(avatar, name, position, answer)
    }

    fun updateFooterUI(
        time: String?, thumbsUp: Boolean
    ) {
        qaItemLayout.updateFooterUI(time, thumbsUp)
    }

    fun setThumbsUp(thumbsUp: Boolean) {
        qaItemLayout.setThumbsUp(thumbsUp)
    }

    /**
     * Changes only the footer labels; the answer block is hidden separately through
     * showAnswerLayout.
     */
    fun setAnswered(answered: Boolean) {
        qaItemLayout.setAnswered(answered)
    }

    fun showCommunityLayout(isVisible: Boolean) {
        qaItemLayout.showCommunityLayout(isVisible)
    }

    fun showAnswerLayout(isVisible: Boolean) {
        qaItemLayout.showAnswerLayout(isVisible)
    }

    fun showFooterLayout(isVisible: Boolean) {
        qaItemLayout.showFooterLayout(isVisible)
    }

}
