/*
 * Builds a white card with 6dp rounded corners. At the top is a title row: a background image with
 * a bold heading on the left and a keyword filter on the right. Below it is a list area where the
 * community list and an empty view share one FrameLayout. Item clicks go straight to
 * CommunityListView and keyword changes straight to CommunityFilter through the constructor
 * lambdas, so this class never handles them itself. The host sends data through updateUiState,
 * which passes the selected index and items to the list view and shows the empty view only while
 * the list has no items.
 */
package com.obvitra.house.ui.market.street

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class CommunityList(
    context: Context,
    onItemClick: (Int, Boolean) -> Unit,
    onKeywordChange: (String) -> Unit
) : LinearLayout(context) {

    /**
     * The arguments of onItemClick are produced inside CommunityListView, not in this class.
     */
    private val communityListView = CommunityListView(context, onItemClick)

    /**
     * Starts GONE, so nothing shows in the centre before the first updateUiState call.
     */
    private val emptyView = EmptyView(context).apply {
        visibility = GONE
    }


    init {
        // Only the image is MATCH_PARENT wide and wraps its height, so its height sets the row's
        // height. The heading and the fixed 194x30dp filter are centred vertically on top of it.
        val titleView = FrameLayout(context).apply {
            addView(
                ImageView(context).apply {
                    setBackgroundResource(R.drawable.ic_street_title_bg)
                }, FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                )
            )
            addView(
                MaterialTextView(context).apply {
                    includeFontPadding = false
                    setTextColor(Color.parseColor("#FF111C34"))
                    textSize = 15f
                    typeface = Typeface.DEFAULT_BOLD
                    text = "小区均价"
                }, FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    leftMargin = dpToPxInt(12f)
                })
            addView(
                CommunityFilter(
                    context, onKeywordChange
                ),
                FrameLayout.LayoutParams(
                    dpToPxInt(194f),
                    dpToPxInt(30f),
                    Gravity.END or Gravity.CENTER_VERTICAL
                ).apply {
                    rightMargin = dpToPxInt(12f)
                }
            )
        }
        // The empty view is added last, so it draws centred above the list.
        val listContainer = FrameLayout(context).apply {
            addView(
                communityListView,
                FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            )
            addView(
                emptyView,
                FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER
                )
            )
        }
        addView(titleView, LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        )
        // MATCH_PARENT height inside a vertical LinearLayout lets the list area fill what the
        // title row leaves, after a 5dp gap.
        addView(
            listContainer,
            LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            ).apply {
                topMargin = dpToPxInt(5f)
            })
        orientation = VERTICAL
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(6f)
            color = ColorStateList.valueOf(Color.WHITE)
        }
        orientation = VERTICAL

    }

    /**
     * The selected index is passed on unchanged. The empty view follows the new list: an empty
     * list makes it visible, and any items set it back to GONE.
     */
    fun updateUiState(selectedIndex: Int, list: List<StreetDetailViewModel.CommunityItemUiState>) {
        communityListView.submitList(selectedIndex, list)
        emptyView.isVisible = list.isEmpty()
    }


}
