/*
 * Places a CommunityItemCardView full width in a relative layout padded dpToPxInt(12f) at the
 * sides and dpToPxInt(8f) at the bottom, keeping the existing top padding. It exposes the card's
 * inner CommunityItemLayout as communityItemLayout.
 */
package com.obvitra.house.ui.community

import android.content.Context
import android.widget.RelativeLayout
import com.obvitra.house.components.CommunityItemCardView
import com.obvitra.house.components.CommunityItemLayout
import com.obvitra.house.util.dpToPxInt

class CommunityItemView(context: Context) : RelativeLayout(context) {
    private val communityCardView = CommunityItemCardView(context)
    val communityItemLayout: CommunityItemLayout = communityCardView.communityItemLayout

    init {
        addView(communityCardView, LayoutParams(-1, -2))
        setPadding(dpToPxInt(12f), paddingTop, dpToPxInt(12f), dpToPxInt(8f))
    }
}
