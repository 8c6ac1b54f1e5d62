/*
 * Builds the community summary block: a bold title, a grey subtitle, and a strip with a background
 * that holds three stat columns side by side. The first column is a LeftLayout; the other two are
 * RightLayout instances whose taps call onSaleHouseList and onSaleRentClick. Views are assembled
 * in property initializers in declaration order, so the columns exist before lineLayout adds them,
 * and frameLayout exists before init adds it. Title and subtitle stay empty until updateUI is
 * called.
 */
package com.obvitra.house.ui.community.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import kotlin.Unit

internal class OverviewView(
    context: Context,
    onSaleHouseList: () -> Unit,
    onSaleRentClick: () -> Unit,
) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 20f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.BLACK)
    }
    private val tvSubTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF515A6B"))
    }
    private val leftLayout = LeftLayout(context)
    /**
     * Both clickable columns are the same type; only their callbacks tell them apart.
     */
    private val rightLayout = RightLayout(context).apply {
        setOnClickListener {
            onSaleHouseList()

        }
    }
    private val rentLayout = RightLayout(context).apply {
        setOnClickListener {

            onSaleRentClick()
        }
    }
    private val lineLayout = LinearLayout(context).apply {
        addView(
            leftLayout,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Only the first column gets a 24dp leading inset; each later column sits 16dp
                // after its neighbour.
                leftMargin = dpToPxInt(24f)
            }
        )
        addView(
            rightLayout,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPxInt(16f)
            }
        )
        addView(
            rentLayout,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPxInt(16f)
            }
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    /**
     * Wrapping the row in a FrameLayout lets the background drawable and vertical padding apply to
     * the whole strip, with the row placed by Gravity.CENTER inside it.
     */
    private val frameLayout: FrameLayout = FrameLayout(context).apply {
        addView(
            lineLayout,
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
        setBackgroundResource(R.drawable.ic_community_overview_bg)
        // Keeps whatever horizontal padding the frame already has and adds only 12dp above and
        // below.
        setPadding(paddingLeft, dpToPxInt(12f), paddingRight, dpToPxInt(12f))
    }

    init {
        orientation = VERTICAL
        addView(
            tvTitle,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            tvSubTitle,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPxInt(8f)
            }
        )
        addView(
            frameLayout,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPxInt(12f)
            }
        )
    }

    /**
     * Each Triple is passed unchanged to its column, so left, right and rent follow the on-screen
     * order.
     */
    fun updateUI(
        title: String,
        subTitle: String,
        left: kotlin.Triple<String, String, String>,
        right: kotlin.Triple<String, String, String>,
        rent: kotlin.Triple<String, String, String>,
    ) {
        tvTitle.text = title
        tvSubTitle.text = subTitle
        leftLayout.updateUI(left)
        rightLayout.updateUI(right)
        rentLayout.updateUI(rent)
    }
}
