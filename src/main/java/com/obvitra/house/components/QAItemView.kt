/*
 * Stacks the question block, answer block and footer vertically and routes data, state and click
 * handlers to the child that owns them. The QA.kt updateUI extension fills it from a Question.
 * showAnswerLayout and showFooterLayout hide whole blocks, while the update methods only change
 * content inside them. The children are built once in the constructor and rewritten by each update
 * call.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvitra.house.util.dpToPxInt

class QAItemView(context: Context) : LinearLayout(context) {
    private val questionLayout = QAQuestionLayout(context)
    private val answerLayout = QAAnswerLayout(context)
    private val footerLayout = QAFooterLayout(context)

    init {
        addView(questionLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(answerLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            // The gaps are margins on the answer and footer themselves, so hiding either with
            // isVisible=false (GONE) removes its 16dp gap too.
            topMargin = dpToPxInt(16F)
        })
        addView(footerLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(16F)
        })
        orientation = VERTICAL
    }

    /**
     * The handler is attached to the whole community row, so taps anywhere on it fire, including
     * the arrow.
     */
    fun setOnCommunityClick(block: (View) -> Unit) {
        questionLayout.setOnCommunityClick(block)
    }

    fun setOnConsultClick(block: (View) -> Unit) {
        footerLayout.setOnConsultClick(block)
    }

    /**
     * The same handler instance stays attached; the footer does not toggle the selected state on
     * tap, so the caller must call setThumbsUp.
     */
    fun setOnThumbsUpClick(block: (View) -> Unit) {
        footerLayout.setOnThumbsUpClick(block)
    }

    fun updateQuestionUI(
        avatar: String?, name: String?, topicName: String?, question: String?,
        communityName: String?
    ) {
        // All values may be null; each child view shows empty text or no image for a null.
        questionLayout.updateUI(avatar, name, topicName, question, communityName)
    }

    fun updateAnswerUI(
        avatar: String?, name: String?, position: Int, answer: String?
    ) {
        answerLayout.updateUI(avatar, name, position, answer)
    }

    fun updateFooterUI(
        time: String?, thumbsUp: Boolean
    ) {
        footerLayout.updateUI(time, thumbsUp)
    }

    fun setThumbsUp(thumbsUp: Boolean) {
        footerLayout.setThumbsUp(thumbsUp)
    }

    fun setAnswered(answered: Boolean) {
        footerLayout.setAnswered(answered)
    }

    /**
     * The community name is still set by updateQuestionUI while hidden, so this and the update can
     * run in either order.
     */
    fun showCommunityLayout(isVisible: Boolean) {
        questionLayout.showCommunityLayout(isVisible)
    }

    fun showAnswerLayout(isVisible: Boolean) {
        answerLayout.isVisible = isVisible
    }

    fun showFooterLayout(isVisible: Boolean) {
        footerLayout.isVisible = isVisible
    }

}
