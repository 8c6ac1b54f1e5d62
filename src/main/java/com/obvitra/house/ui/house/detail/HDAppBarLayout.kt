/*
 * HDAppBarLayout is an app bar built on one FrameLayout. The toolbar spans the full width at the
 * start, and the action icons overlay it at the end. The two style methods switch the toolbar and
 * the icons together. The black style shows the stored title and the white style clears it.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout

class HDAppBarLayout(context: Context,
                     onBack: () -> Unit,
                     onFavoriteClick: () -> Unit,
                     onShareClick: () -> Unit) : AppBarLayout(context) {
    private val hdToolbar = HDToolbar(context, onBack)
    private val hdActionLayout = HDActionLayout(context, onFavoriteClick, onShareClick)
    private val frameLayout = FrameLayout(context).apply {
        // The action layout is added after the toolbar, so it draws on top of it. Where the two
        // overlap, the action layout also gets touches first.
        addView(hdToolbar, FrameLayout.LayoutParams(-1, -2, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(hdActionLayout, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.CENTER_VERTICAL).apply {
            rightMargin = dpToPxInt(16f)
        })
    }

    /**
     * Setting this field does not change the toolbar. The value is copied to the toolbar only on
     * the next applyBlackStyle call.
     */
    var title: String? = null

    init {
        addView(frameLayout, LayoutParams(-1, -2))
        orientation = VERTICAL
        setBackgroundResource(R.drawable.ic_hd_top_bar_mask)
        // Zero elevation removes the shadow that an app bar normally casts.
        ViewCompat.setElevation(this, 0f)
    }

    fun applyBlackStyle(favorite: Boolean) {
        hdToolbar.title = title
        hdToolbar.applyBlackStyle()
        hdActionLayout.applyBlackStyle(favorite)
    }

    fun applyWhiteStyle(favorite: Boolean) {
        hdToolbar.title = null
        hdToolbar.applyWhiteStyle()
        hdActionLayout.applyWhiteStyle(favorite)
    }

    fun hideFavorite() {
        hdActionLayout.hideFavorite()
    }
}
