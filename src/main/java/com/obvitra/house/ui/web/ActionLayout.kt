/*
 * Builds a horizontal row of two image buttons, favorite and share, whose clicks go to the lambdas
 * passed in. The favorite icon is a state-list drawable, so callers switch its look by setting
 * ivFavorite's selected state.
 */
package com.obvitra.house.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor", "Recycle")
internal class ActionLayout(
    context: Context,
    onClickFavorite: () -> Unit,
    onClickShare: () -> Unit
) : LinearLayout(context) {

    private val favoriteDrawable: StateListDrawable
    val ivFavorite: ImageView
    val ivShare: ImageView

    init {
        // Inside apply, setBounds and the intrinsic sizes refer to the StateListDrawable being
        // built.
        favoriteDrawable = StateListDrawable().apply {
            val drawableSelected =
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_hd_collect_s, null)
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)

            val drawableUnSelected =
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_hd_collect, null)
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)

            // States are matched in order and an empty state set matches everything, so the
            // selected entry must be added first.
            addState(intArrayOf(android.R.attr.state_selected), drawableSelected)
            addState(intArrayOf(), drawableUnSelected)
        }
        ivFavorite = ImageView(context).apply {
            id = generateViewId()
            setImageDrawable(favoriteDrawable)
            setOnClickListener {
                onClickFavorite()
            }
        }
        ivShare = ImageView(context).apply {
            id = generateViewId()
            setImageResource(R.drawable.ic_hd_share)
            setOnClickListener {
                onClickShare()
            }
        }
        addView(
            ivFavorite,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        addView(
            ivShare,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Gives the share icon 16 dp on both sides, spacing it from the favorite icon and
                // from the end of the row.
                leftMargin = dpToPxInt(16f)
                rightMargin = dpToPxInt(16f)
            }
        )
        orientation = HORIZONTAL
    }
}
