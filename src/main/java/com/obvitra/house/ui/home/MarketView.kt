/*
 * Wraps MarketLayout over a market background drawable, pinned to the bottom at full width with a
 * 10dp bottom gap, and forwards the three Triples to it unchanged.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class MarketView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val market = MarketLayout(context)

    init {
        addView(
            market, LayoutParams(
                -1,
                -2,
                Gravity.BOTTOM
            ).apply { bottomMargin = this@MarketView.dpToPxInt(10F) })
        // The drawable is set as the background, so it stretches to the frame's size.
        setBackgroundResource(R.drawable.ic_home_market_bg)
    }

    fun updateUiState(
        a: Triple<String, String, String>,
        b: Triple<String, String, String>,
        c: Triple<String, String, String>,
    ) {
        market.updateUiState(
            a, b, c
        )
    }

}
