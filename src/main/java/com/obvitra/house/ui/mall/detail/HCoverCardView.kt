/*
 * Frames the header cover image in a white card with rounded corners and a white dpToPxInt(2f)
 * stroke as a border. The image fills the card, and updateUI passes the thumbnail URL to it.
 */
package com.obvitra.house.ui.mall.detail

import android.content.Context
import android.graphics.Color
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

internal class HCoverCardView(context: Context) : MaterialCardView(context) {

    private val ivThumbnail = HCoverImageView(context)

    init {
        addView(ivThumbnail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setContentPadding(0, 0, 0, 0)
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = dpToPxInt(2f)
        strokeColor = Color.WHITE
    }

    fun updateUI(thumbnail: String?) {
        ivThumbnail.updateUI(thumbnail)
    }

}
