package com.obvitra.house.util

import androidx.annotation.DrawableRes

/**
 * One tab of the bottom bar: its icon (a selector that follows the selected state), its label and
 * whether it is the current tab.
 */
data class Nav(
    @DrawableRes val icon: Int,
    val text: String,
    val selected: Boolean
)
