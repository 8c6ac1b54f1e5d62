/*
 * Fills a QAItemView from one Question: question block, community row visibility, the first answer
 * only, and footer time and like state. A null question leaves the question and answer content
 * unchanged, hides the community row and clears the footer.
 */
package com.obvitra.house.components

import jetpack.aac.remote_data_source.bean.Question

fun QAItemView.updateUI(question: Question?) {
    question?.let {
        updateQuestionUI(
            it.avatar,
            it.nickName,
            it.topicName,
            it.question,
            it.communityName
        )
    }
    // Visibility depends on communityId, not communityName, so a name without an id stays hidden.
    showCommunityLayout(question?.communityId != null)
    question?.answers?.firstOrNull()?.let {
        updateAnswerUI(
            it.avatar,
            it.nickName,
            // label position chosen by the answerer's user type
            when (it.userType) {
                "116003" -> 2
                "116004" -> 4
                "116005" -> 1
                "116006" -> 3
                "116007" -> 0
                else -> 2
            },
            it.answer
        )
    }
    // Liked is true only when the first answer's like is exactly "1"; no answers gives false.
    updateFooterUI(
        question?.createTime,
        question?.answers?.firstOrNull()?.like == "1"
    )
}
