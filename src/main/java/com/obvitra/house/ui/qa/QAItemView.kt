/*
 * Wraps a question-and-answer card in a relative layout with margins and forwards each update call
 * to it. Callers set the question, answer and footer parts separately. They can also change the
 * thumbs-up state on its own without resetting the other parts.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout

import com.obvitra.house.components.QAItemCardView
import com.obvitra.house.util.dpToPxInt

class QAItemView(context: Context) : RelativeLayout(context) {
    private val qaItemCardView = QAItemCardView(context)
    /**
     * Exposes the inner card's layout, read once at construction, to outside callers.
     */
    val qaItemLayout = qaItemCardView.qaItemLayout

    init {
        // Sets 12dp top and side margins with none at the bottom, so stacked items are spaced 12dp
        // apart.
        addView(qaItemCardView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(12f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
    }

    fun updateQuestionUI(
        avatar: String?, name: String?, question: String?, communityName: String?
    ) {
        // The card's third parameter is always passed as null from this method.
        qaItemCardView.updateQuestionUI(avatar, name, null, question, communityName)
    }

    fun updateAnswerUI(
        avatar: String?, name: String?, position: Int, answer: String?
    ){
        qaItemCardView.updateAnswerUI(avatar, name, position, answer)
    }

    fun updateFooterUI(time: String?, thumbsUp: Boolean){
        qaItemCardView.updateFooterUI(time, thumbsUp)
    }

    /**
     * Changes only the thumbs-up state, unlike updateFooterUI, which also sets the time.
     */
    fun setThumbsUp(thumbsUp: Boolean) {
        qaItemCardView.setThumbsUp(thumbsUp)
    }
}
