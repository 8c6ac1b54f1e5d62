/*
 * Wraps the Question-taking navigateToCommunityDetail of a SearchListFragment as a
 * Function1<Question, Unit> bound to one fragment.
 */
package com.obvitra.house.ui.search

import jetpack.aac.remote_data_source.bean.Question
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor names a Question parameter, so it points at that overload rather than the Int
 * one.
 */
private class CommunityDetailQuestionCallback(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver,
        SearchListFragment::class.java, "navigateToCommunityDetail",
        "navigateToCommunityDetail(Ljetpack/aac/remote_data_source/bean/Question;)V", 0
    ),
    Function1<Question, Unit> {
    override fun invoke(p1: Question) {
        (receiver as SearchListFragment).navigateToCommunityDetail(p1)
    }
}
