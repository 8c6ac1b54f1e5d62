/*
 * Shows a horizontal strip of navigation entries built from server-supplied BannerInfo items. Each
 * item becomes a NavItem that takes an equal share of the width and reports taps through the
 * onClick callback given to the constructor. The gradient background and the top and bottom
 * padding are set once, at construction. updateUI can be called again and again because it clears
 * the old entries before it adds new ones.
 */
package com.obvitra.house.ui.center

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

class CenterBottomNavBar(context: Context, private val onClick: (BannerInfo) -> Unit) :
    LinearLayout(context) {

    private val data = arrayOf(
        R.drawable.ic_center_0408_0 to "我要买房",
        R.drawable.ic_center_0408_1 to "我要租房",
        R.drawable.ic_center_0408_2 to "我要陪购",
        R.drawable.ic_center_0408_3 to "我要卖房"
    )

    init {
        // Opaque white at the bottom fading to transparent towards the top
        background =
            GradientDrawable().apply {
                // In BOTTOM_TOP order the eight stops are spread evenly from the bottom edge
                // upward. The lower six are solid white, the seventh is fully transparent white
                // and the topmost is partly opaque white.
                setColors(
                    intArrayOf(
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.WHITE,
                        Color.parseColor("#00FFFFFF"),
                        Color.parseColor("#DBFFFFFF"),
                    )
                )
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }

        val titleHeight = dpToPxInt(80f)
        val padding = dpToPxInt(32f)

        // Only the vertical padding changes here. The current left and right padding are passed
        // back unchanged.
        setPadding(paddingLeft, titleHeight, paddingRight, padding)
    }

    fun updateUI(list: List<BannerInfo>) {
        // Removing the old views first makes each call replace the contents instead of appending
        // to them, and an empty list leaves the bar blank.
        removeAllViews()

        list.forEach { bannerInfo ->
            NavItem(context).run {
                updateUI(bannerInfo.httpUrl, bannerInfo.name)
                // Each listener captures its own bannerInfo, so a tap reports the entry that the
                // view was built from.
                this.setOnClickListener {
                    onClick(bannerInfo)
                }
                // Width 0 with weight 1 splits the row evenly, so four entries each get a quarter
                // of the width inside the padding.
                this@CenterBottomNavBar.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f))
            }

        }
    }
}
