/*
 * HDActionLayout is a horizontal row of a favorite icon and a share icon, and each icon forwards
 * its taps to its own callback. No image is set at construction, so the icons stay blank until
 * applyBlackStyle or applyWhiteStyle is called. Those two methods also redraw the favorite icon,
 * so they must be called again whenever the favorite state changes.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class HDActionLayout(context: Context, onFavoriteClick: () -> Unit, onShareClick: () -> Unit) : LinearLayout(context) {
    private val ivFavorite = ImageView(context).apply {
        setOnClickListener {
            onFavoriteClick()
        }
    }
    private val ivShare = ImageView(context).apply {
        setOnClickListener {
            onShareClick()
        }
    }

    init {
        addView(ivFavorite, LayoutParams(-2, -2))
        addView(ivShare, LayoutParams(-2, -2).apply {
            leftMargin = dpToPxInt(24f)
        })
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun applyBlackStyle(favorite: Boolean) {
        // When favorite is true, both styles use the same drawable. Only the unfavorited and share
        // icons change with the style.
        ivFavorite.setImageResource(if (favorite) R.drawable.ic_hd_bw_favorite else R.drawable.ic_hd_b_favorite)
        ivShare.setImageResource(R.drawable.ic_hd_b_share)
    }

    fun applyWhiteStyle(favorite: Boolean) {
        ivFavorite.setImageResource(if (favorite) R.drawable.ic_hd_bw_favorite else R.drawable.ic_hd_w_favorite)
        ivShare.setImageResource(R.drawable.ic_hd_w_share)
    }

    fun hideFavorite() {
        // GONE takes the icon out of the layout, and no method here makes it visible again.
        ivFavorite.visibility = GONE
    }
}
