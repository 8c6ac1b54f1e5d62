/*
 * Wraps a single PopularityLayout in a frame that draws ic_cd_phb as its background, filling the
 * width and starting 8dp below the top so the background shows above it.
 */
package com.obvitra.house.ui.community.detail

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class CDPopularityLayout(context: Context) : FrameLayout(context) {

    private val popularityLayout : PopularityLayout = PopularityLayout(context)

    init {
        addView(popularityLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(8f)
        })

        setBackgroundResource(R.drawable.ic_cd_phb)
    }
}
