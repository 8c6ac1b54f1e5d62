/*
 * Shows a white rounded card with a title and key/value pairs laid out two per row, in a base
 * section and an extra section separated by a thin line. The card's updateUiState passes both
 * lists down through the nested layouts unchanged until each section rebuilds its rows from
 * scratch, so it can be called repeatedly. The extra section and its divider are hidden whenever
 * the extra list is empty.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

/**
 * 基础属性
 */
class JiChuShuXing(context: Context) : MaterialCardView(context) {

    /**
     * 遮罩
     */
    private val ivMask =
        ImageView(context).apply { setBackgroundResource(R.drawable.ic_house_detail_jbxx_mask) }

    private val jiChuShuXingLayout =
        JiChuShuXingLayout(context)

    init {
        // The mask is added before the content, so the card, being a frame, draws it beneath the
        // title and rows, pinned to the top edge.
        addView(ivMask, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
        addView(jiChuShuXingLayout, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUiState(
        baseInfo: List<Pair<String, String>>,
        extInfo: List<Pair<String, String>>
    ) {
        jiChuShuXingLayout.updateUiState(baseInfo, extInfo)
    }

    private class JiChuShuXingLayout(context: Context) : LinearLayout(context) {

        private val tvTitle = HDTitleTextView(context).apply {
            text = "基础属性"
        }

        private val jiChuShuXingView =
            JiChuShuXingView(context)

        init {
            addView(tvTitle, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(
                jiChuShuXingView,
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(6f)
                })
            orientation = VERTICAL
            setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
        }

        fun updateUiState(
            baseInfo: List<Pair<String, String>>,
            extInfo: List<Pair<String, String>>
        ) {
            jiChuShuXingView.updateUiState(baseInfo, extInfo)
        }

    }

    private class JiChuShuXingView(context: Context) : LinearLayout(context) {

        private val baseLayout = JiChuXingXinXiBaseOrExtView(context)
        private val divider = View(context).apply {
            setBackgroundColor(Color.parseColor("#FFE2E4EA"))
        }
        private val extLayout = JiChuXingXinXiBaseOrExtView(context)

        init {
            addView(baseLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(
                divider,
                LayoutParams(MATCH_PARENT, dpToPxInt(0.5f)).apply {
                    topMargin = dpToPxInt(14f)
                })
            addView(extLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

            orientation = VERTICAL
        }

        fun updateUiState(
            baseInfo: List<Pair<String, String>>,
            extInfo: List<Pair<String, String>>
        ) {
            baseLayout.updateUiState(baseInfo)
            extLayout.updateUiState(extInfo)
            // The divider and the extra section follow one rule, so an empty extra list collapses
            // both and leaves no stray line under the base rows. The base section is never hidden,
            // so an empty base list just leaves it with no children.
            divider.visibility = if (extInfo.isEmpty()) GONE else VISIBLE
            extLayout.visibility = if (extInfo.isEmpty()) GONE else VISIBLE
        }

    }

    private class JiChuXingXinXiBaseOrExtView(context: Context) : LinearLayout(context) {

        init {
            orientation = VERTICAL
        }

        fun updateUiState(
            list: List<Pair<String, String>>
        ) {
            // Removing the old rows first keeps the row count at ceil(size / 2) for the latest
            // list instead of adding to rows from earlier calls.
            removeAllViews()
            // Walks even indices only, so each row takes an item and the one after it; for five
            // pairs the rows get indices 0–1, 2–3, and 4 with an empty partner.
            for (i in list.indices step 2) {
                val view = JiChuShuXingRowView(context)
                addView(view, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(14f)
                })
                val left = list[i]
                // When the list has an odd size, the last right cell gets an empty key and value,
                // so it shows blank text but still takes half the row.
                val right = list.getOrNull(i + 1) ?: "" to ""
                view.updateUiState(left = left, right = right)
            }
        }
    }

    private class JiChuShuXingRowView(context: Context) : LinearLayout(context) {

        private val leftItemView = JiChuShuXingItemView(context)
        private val rightItemView = JiChuShuXingItemView(context)

        init {
            // Width 0 with equal weight splits the row exactly in half, so left cells line up in
            // one column across all rows whatever their text length.
            addView(leftItemView, LayoutParams(0, WRAP_CONTENT).apply { weight = 1f })
            addView(rightItemView, LayoutParams(0, WRAP_CONTENT).apply { weight = 1f })
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUiState(left: Pair<String, String>, right: Pair<String, String>) {
            leftItemView.updateUiState(left)
            rightItemView.updateUiState(right)
        }

    }

    private class JiChuShuXingItemView(context: Context) : LinearLayout(context) {

        private val tvKey = HDKeyTextView(context)
        private val tvValue = HDValueTextView(context)

        init {
            addView(tvKey, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            // The value sits 10dp after its key and both wrap their text, so a long key pushes its
            // value further right within its half of the row.
            addView(tvValue, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(10f)
            })
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * first is shown as the key and second as the value; empty strings give a blank cell.
         */
        fun updateUiState(pair: Pair<String, String>) {
            tvKey.text = pair.first
            tvValue.text = pair.second
        }

    }

}
