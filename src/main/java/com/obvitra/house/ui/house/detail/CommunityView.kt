/*
 * Stacks a header, body and footer vertically with fixed spacing and padding, giving each child
 * the click callback it needs. updateUI hands each child its own part of the data in one call, and
 * showPopularity only toggles the footer.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * 小区布局
 */
@SuppressLint("ViewConstructor")
internal class CommunityView(
    context: Context,
    onCommunityClick: () -> Unit,
    onPropertyClick: (String) -> Unit,
    onPopularity: () -> Unit
) : LinearLayout(context) {

    private val header = CHeaderLayout(context, onCommunityClick)
    private val body = CBodyLayout(context, onPropertyClick)
    private val footer = CFooterLayout(context, onPopularity)

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each child spans the full width and sets
        // its own height.
        addView(header, LayoutParams(-1, -2))
        addView(body, LayoutParams(-1, -2).also {
            it.topMargin = dpToPxInt(4f)
        })
        addView(footer, LayoutParams(-1, -2).also {
            it.topMargin = dpToPxInt(12f)
        })

        orientation = VERTICAL
        dpToPxInt(12f).let {
            setPadding(it, dpToPxInt(16f), it, dpToPxInt(16f))
        }
    }

    fun updateUI(
        communityName: String,
        list: List<Pair<String, String>>,
        propertyId: String,
        cover: String,
        popularity: String
    ) {
        header.updateUI(communityName)
        body.updateUI(list, propertyId, cover)
        footer.updateUI(popularity)
    }

    fun showPopularity(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden footer and its 12dp top margin no longer take
        // up space.
        footer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
