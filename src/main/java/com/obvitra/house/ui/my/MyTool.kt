package com.obvitra.house.ui.my

import androidx.annotation.DrawableRes

/**
 * One tool of the "my" page grids: its icon and its label. The label is also the key the click
 * handlers dispatch on (see NewMyFragment) and the identity the adapter diffs by.
 */
data class MyTool(
    @DrawableRes val resId: Int,
    val text: String,
)
