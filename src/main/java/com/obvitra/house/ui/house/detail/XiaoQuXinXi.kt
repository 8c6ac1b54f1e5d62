/*
 * Builds a white card holding CommunityView above the consult button. updateUI stores communityId
 * and passes the rest of the community state to CommunityView, and showPopularity forwards to it
 * as well.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import com.google.android.material.card.MaterialCardView
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * 小区信息卡片: the house's community (name, cover, figures, property company, popularity) and a
 * button to ask customer service about it ([onCustomClick]). The clicks carry the ids of the state
 * shown last.
 */
class XiaoQuXinXi(
    context: Context,
    onCommunityClick: (String) -> Unit,
    onPropertyClick: (String) -> Unit,
    onPopularity: () -> Unit,
    onCustomClick: () -> Unit
) : MaterialCardView(context) {
    /**
     * Read when the name is clicked, not when the lambda is built, so the click carries the id
     * from the latest updateUI; it is empty before the first call.
     */
    private var communityId: String = ""

    private val communityView = CommunityView(
        context,
        onCommunityClick = { onCommunityClick(communityId) },
        onPropertyClick = onPropertyClick,
        onPopularity = onPopularity
    )
    private val tvCustom = HDButtonTextView(context, onCustomClick).apply { text = "咨询小区详情" }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            addView(communityView, LinearLayout.LayoutParams(-1, -2))
            addView(tvCustom, LinearLayout.LayoutParams(-1, -2).apply {
                leftMargin = dpToPxInt(12f)
                rightMargin = dpToPxInt(12f)
                // The button gets 12 dp side margins and 16 dp below it, which is the card's last
                // spacing.
                bottomMargin = dpToPxInt(16f)
            })
        }, LayoutParams(-1, -2))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun showPopularity(isVisible: Boolean) {
        communityView.showPopularity(isVisible)
    }

    fun updateUI(state: HouseDetailViewModel.HDCommunityUiState) {
        communityId = state.communityId
        communityView.updateUI(state.communityName, state.list, state.propertyId, state.cover, state.popularity)
    }
}
