/*
 * Holds one row's title text and an optional, nullable subtitle.
 */
package com.obvitra.house.ui.my.user

data class PersonalData(val title: String, val subTitle: String?)
