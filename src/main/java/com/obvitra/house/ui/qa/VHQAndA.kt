/*
 * Wraps a QAItemCardView in a full-width FrameLayout row for a RecyclerView and binds one Question
 * to it. The answer section is shown and the item marked answered only when the question has at
 * least one answer.
 */
package com.obvitra.house.ui.qa

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.QAItemCardView
import com.obvitra.house.components.QAItemView
import com.obvitra.house.components.updateUI
import jetpack.aac.remote_data_source.bean.Question
import android.view.ViewGroup

class VHQAndA(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val qaItemCardView: QAItemCardView = QAItemCardView(itemView.context)

    init {
        (itemView as FrameLayout).addView(qaItemCardView, FrameLayout.LayoutParams(-1, -2))
    }

    fun bind(question: Question?) {
        qaItemCardView.qaItemLayout.updateUI(question)
        // A null question or null answer list counts as having no answers, so both flags below
        // become false.
        val hasAnswers = question?.answers?.isNotEmpty() == true
        qaItemCardView.qaItemLayout.showAnswerLayout(isVisible = hasAnswers)
        qaItemCardView.qaItemLayout.setAnswered(answered = hasAnswers)
    }

    val qaItemLayout: QAItemView = qaItemCardView.qaItemLayout
}
