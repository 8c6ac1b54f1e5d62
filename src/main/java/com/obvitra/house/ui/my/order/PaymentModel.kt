/*
 * Holds one payment option's key, texts and drawable resource ids, plus a mutable activation flag.
 */
package com.obvitra.house.ui.my.order

data class PaymentModel(
    val key: String,
    val logo: Int,
    val title: String,
    val subTitle: String,
    val recommend: Int,
    val hint: Int,
    val selector: Int,
    var isActivated: Boolean
)
