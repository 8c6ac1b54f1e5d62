/*
 * An app bar wrapping a toolbar with a centred title, whose navigation icon calls the given
 * onBackClick callback. It is white and has no elevation shadow.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import androidx.core.view.ViewCompat
import com.obvitra.house.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class TopBar(
    context: Context,
    onBackClick: () -> Unit
) : AppBarLayout(context) {

    /**
     * Exposed so callers can set the title or menu directly on the toolbar.
     */
    val toolbar = MaterialToolbar(context).apply {
        isTitleCentered = true

        setNavigationIcon(R.drawable.ic_hd_b_arrow)
        setNavigationOnClickListener {
            onBackClick()
        }
    }

    init {
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        // Zero elevation removes the shadow that AppBarLayout would otherwise draw.
        ViewCompat.setElevation(this, 0F)
    }
}
