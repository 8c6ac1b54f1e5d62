/*
 * Holds a title and subtitle together as one immutable value.
 */
package com.obvitra.house.ui.my.settings

data class Settings(val title: String, val subTitle: String)
