/*
 * Wraps the publish form in a white card with 6dp corners and no stroke, and is the only public
 * entry to it. Callers pass the callbacks once at construction, then push new data through the
 * update methods, which forward to the matching child.
 */
package com.obvitra.house.ui.qa.publish

import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

class QAPublishCardView(
    context: Context,
    onCommunityClick: () -> Unit,
    onItemClick: (String?) -> Unit,
    onTopicClick: () -> Unit,
    onTextChanged: (String) -> Unit
) : MaterialCardView(context) {
    private val qaPublish = QAPublish(context, onCommunityClick, onItemClick, onTopicClick, onTextChanged)

    init {
        addView(qaPublish, LayoutParams(-1, -2))
        dpToPxInt(12f).let {
            // The content padding is 12dp on the left, top and right and 16dp on the bottom.
            setContentPadding(it, it, it, dpToPxInt(16f))
        }
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        strokeColor = Color.TRANSPARENT
    }

    fun updateCommunity(communityName: String) {
        qaPublish.qaCommunityPicker.updateUI(communityName)
    }

    /**
     * Each pair is key to label; tagName is the selected key, or null when none is selected.
     */
    fun updateTag(list: List<Pair<String, String>>, tagName: String?) {
        qaPublish.qaTagPicker.updateUI(list, tagName)
    }

    fun updateTopic(topicName: String) {
        qaPublish.qaTopicPicker.updateUI(topicName)
    }

    fun updateQuestion(question: String) {
        qaPublish.qaQuestionInput.updateUI(question)
    }
}
