/*
 * Stacks a question block, an answer block and a footer vertically, 16 dp apart, and presents them
 * as one item. Click listeners, update calls and toggles are each forwarded to the block that owns
 * them. The answer block and the footer can be hidden independently.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

class QAItemLayout @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {
    private val questionLayout = QAQuestionLayout(context)
    private val answerLayout = QAAnswerLayout(context)
    private val footerLayout = QAFooterLayout(context)

    init {
        addView(questionLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        addView(answerLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                it.topMargin = dpToPxInt(16f)
            })

        addView(footerLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                it.topMargin = dpToPxInt(16f)
            })

        orientation = VERTICAL
    }

    fun setOnCommunityClick(block: (View) -> Unit) = questionLayout.setOnCommunityClick(block)
    fun setOnConsultClick(block: (View) -> Unit) = footerLayout.setOnConsultClick(block)
    fun setOnThumbsUpClick(block: (View) -> Unit) = footerLayout.setOnThumbsUpClick(block)

    fun updateQuestionUI(avatar: String?, name: String?, question: String?, communityName: String?) {
        // This path always passes null as the third argument to QAQuestionLayout.updateUI.
        questionLayout.updateUI(avatar, name, null, question, communityName)
    }

    fun updateAnswerUI(avatar: String?, name: String?, position: Int, answer: String?) =
        answerLayout.updateUI(avatar, name, position, answer)

    fun updateFooterUI(time: String?, thumbsUp: Boolean) = footerLayout.updateUI(time, thumbsUp)

    fun setThumbsUp(thumbsUp: Boolean) {
        footerLayout.setThumbsUp(thumbsUp)
    }

    fun setAnswered(answered: Boolean) {
        footerLayout.setAnswered(answered)
    }

    fun showCommunityLayout(isVisible: Boolean) {
        questionLayout.showCommunityLayout(isVisible)
    }

    fun showAnswerLayout(isVisible: Boolean) {
        // GONE, unlike INVISIBLE, removes the block and its top margin from the layout, so the
        // footer then sits 16 dp below the question.
        answerLayout.visibility = if (isVisible) VISIBLE else GONE
    }

    fun showFooterLayout(isVisible: Boolean) {
        // When hidden, the footer takes no space, so the item ends at whichever block above it is
        // still visible.
        footerLayout.visibility = if (isVisible) VISIBLE else GONE
    }
}
