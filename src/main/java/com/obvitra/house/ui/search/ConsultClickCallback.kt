/*
 * Exposes SearchListFragment.onConsultClick as a Function1<Question, Unit>, so a clicked Question
 * can go straight to the fragment.
 */
package com.obvitra.house.ui.search

import jetpack.aac.remote_data_source.bean.Question
import kotlin.jvm.internal.FunctionReferenceImpl

private class ConsultClickCallback(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver,
        SearchListFragment::class.java, "onConsultClick",
        "onConsultClick(Ljetpack/aac/remote_data_source/bean/Question;)V", 0
    ),
    Function1<Question, Unit> {
    /**
     * Forwards the Question unchanged; a receiver of any other type makes the cast throw.
     */
    override fun invoke(p1: Question) {
        (receiver as SearchListFragment).onConsultClick(p1)
    }
}
