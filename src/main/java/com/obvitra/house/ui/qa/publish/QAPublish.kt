/*
 * Stacks the community picker, tag picker, topic picker and question input vertically, each full
 * width. The four callbacks pass unchanged to the matching child, so this layout holds no state of
 * its own. Each child is public so the card wrapper can reach its updateUI.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
internal class QAPublish(
    context: Context,
    onCommunityClick: () -> Unit,
    onItemClick: (String?) -> Unit,
    onTopicClick: () -> Unit,
    onTextChanged: (String) -> Unit
) : LinearLayout(context) {
    val qaCommunityPicker = QACommunityPicker(context, onCommunityClick)
    val qaTagPicker = QATagPicker(context, onItemClick)
    val qaTopicPicker = QATopicPicker(context, onTopicClick)
    val qaQuestionInput = QAQuestionInput(context, onTextChanged)

    init {
        addView(qaCommunityPicker, LayoutParams(-1, -2))
        addView(qaTagPicker, LayoutParams(-1, -2))
        addView(qaTopicPicker, LayoutParams(-1, -2))
        addView(qaQuestionInput, LayoutParams(-1, -2))
        (qaTagPicker.layoutParams as MarginLayoutParams).also {
            it.topMargin = dpToPxInt(24f)
        }.let(qaTagPicker::setLayoutParams)
        (qaTopicPicker.layoutParams as MarginLayoutParams).also {
            it.topMargin = dpToPxInt(24f)
        }.let(qaTopicPicker::setLayoutParams)
        (qaQuestionInput.layoutParams as MarginLayoutParams).also {
            it.topMargin = dpToPxInt(24f)
        }.let(qaQuestionInput::setLayoutParams)
        orientation = VERTICAL
    }
}
