package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * Stacks the community, tag, topic and question sections vertically and routes each callback to
 * its own section.
 */
@SuppressLint("ViewConstructor")
internal class QAPublish(
    context: Context,
    onCommunityClick: () -> Unit,
    onItemClick: (String?) -> Unit,
    onTopicClick: () -> Unit,
    onTextChanged: (String) -> Unit
) : LinearLayout(context) {
    val qaComponent0 = QAComponent0(context, onCommunityClick)
    val qaComponent1 = QAComponent1(context, onItemClick)
    val qaComponent2 = QAComponent2(context, onTopicClick)
    val qaComponent3 = QAComponent3(context, onTextChanged)

    init {
        // The order of these addView calls is the on-screen order from top to bottom.
        addView(qaComponent0, LayoutParams(-1, -2))
        addView(qaComponent1, LayoutParams(-1, -2))
        addView(qaComponent2, LayoutParams(-1, -2))
        addView(qaComponent3, LayoutParams(-1, -2))
        (qaComponent1.layoutParams as MarginLayoutParams).also {
            it.topMargin = dpToPxInt(24f)
        }.let(qaComponent1::setLayoutParams)
        (qaComponent2.layoutParams as MarginLayoutParams).also {
            it.topMargin = dpToPxInt(24f)
        }.let(qaComponent2::setLayoutParams)
        (qaComponent3.layoutParams as MarginLayoutParams).also {
            it.topMargin = dpToPxInt(24f)
        }.let(qaComponent3::setLayoutParams)
        orientation = VERTICAL
    }
}
