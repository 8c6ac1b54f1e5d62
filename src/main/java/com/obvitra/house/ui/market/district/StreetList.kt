/*
 * Builds a white, rounded card that stacks a fixed header above a scrolling list of street rows,
 * and passes list updates through to that list. The header is a FrameLayout: an image sets its
 * size, and a bold title is centered vertically over it. The list is a StreetListView placed 5dp
 * below the header. Data comes in through updateUiState, which hands the items to the list's
 * adapter. Clicks go back out through onItemClick with the row's adapter position.
 */
package com.obvitra.house.ui.market.district

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.graphics.toColorInt
import com.obvitra.house.R
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class StreetList(
    context: Context,
    onItemClick: (position: Int) -> Unit
) : LinearLayout(context) {
    /**
     * Created during property initialization, which runs before the init block, so it already
     * exists when the card adds it below the header.
     */
    private val streetListView = StreetListView(context, onItemClick)

    init {
        orientation = VERTICAL

        run {
            val layout = FrameLayout(context).apply {
                run {
                    val imageView = ImageView(context).apply {
                        // With no image content set, this view's wrap-content height comes from
                        // the background drawable's minimum size.
                        setBackgroundResource(R.drawable.ic_street_title_bg)
                    }
                    addView(imageView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                }

                run {
                    val textView = MaterialTextView(context).apply {
                        includeFontPadding = false
                        setTextColor("#FF111C34".toColorInt())
                        textSize = 15f
                        typeface = Typeface.DEFAULT_BOLD
                        text = "商圈均价"
                    }

                    // this@apply is the FrameLayout; the 12dp margin indents the title from the
                    // header's left edge while the gravity centers it on the image's height.
                    val leftMargin = this@apply.dpToPxInt(12f)
                    val layoutParams = FrameLayout.LayoutParams(
                        WRAP_CONTENT,
                        WRAP_CONTENT,
                        Gravity.CENTER_VERTICAL
                    ).apply {
                        this.leftMargin = leftMargin
                    }

                    addView(textView, layoutParams)
                }
            }

            val ll = LinearLayout(context).apply {
                addView(layout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                run {
                    val topMargin = this@apply.dpToPxInt(5f)
                    val layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        this.topMargin = topMargin
                    }
                    addView(streetListView, layoutParams)
                }

                orientation = VERTICAL
                val cornerRadius = this@apply.dpToPx(6f)
                background = GradientDrawable().apply {
                    this.cornerRadius = cornerRadius
                    color = ColorStateList.valueOf(Color.WHITE)
                }
            }
            val layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            addView(ll, layoutParams)
        }


    }

    /**
     * Each call replaces the whole displayed list; the adapter diffs it against the previous one
     * and updates only the rows that changed.
     */
    fun updateUiState(list: List<DistrictDetailViewModel.ItemUiState>) {
        this.streetListView.submitList(list)
    }
}
