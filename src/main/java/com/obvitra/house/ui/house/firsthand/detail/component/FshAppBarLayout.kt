/*
 * Wraps a toolbar with a centred title and a back icon in a white, flat app bar. The back icon
 * calls onBackClick, and setToolbarTitle changes the title at any time.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.graphics.Color

import androidx.core.view.ViewCompat

import com.obvitra.house.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class FshAppBarLayout(
    context: Context,
    onBackClick: () -> Unit,
) : AppBarLayout(context) {

    private val toolbar = MaterialToolbar(context).apply {
        setTitleCentered(true)
        setNavigationIcon(R.drawable.ic_hd_b_arrow)
        setNavigationOnClickListener { onBackClick() }
    }

    init {
        addView(toolbar, LayoutParams(-1, -2))
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        // Zero elevation removes the shadow under the app bar, so it blends into the white content
        // below.
        ViewCompat.setElevation(this, 0f)
    }

    fun setToolbarTitle(title: String) {
        toolbar.title = title
    }
}
