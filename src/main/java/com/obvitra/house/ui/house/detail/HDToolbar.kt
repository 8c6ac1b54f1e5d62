/*
 * A toolbar with a centered title whose navigation button calls the supplied onBack. The two style
 * methods each set one arrow drawable for the navigation icon and change nothing else.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import com.obvitra.house.R
import com.google.android.material.appbar.MaterialToolbar

class HDToolbar(context: Context, onBack: () -> Unit) : MaterialToolbar(context) {
    init {
        isTitleCentered = true
        setNavigationOnClickListener { onBack() }
    }

    fun applyBlackStyle() {
        setNavigationIcon(R.drawable.ic_hd_b_arrow)
    }

    fun applyWhiteStyle() {
        setNavigationIcon(R.drawable.ic_hd_w_arrow)
    }
}
