/*
 * Builds a vertical panel on a solid background: a centered line of text, a bold title and a
 * XinFangListView. updateUiState fills the texts and submits paging data tied to the given
 * lifecycle, and peek returns a list item by position. The inner RecyclerView has nested scrolling
 * off and a wrap-content height. Scrolling is therefore left to an enclosing scroll parent, such
 * as the NestedScrollView in XinFangPage.
 */
package com.obvitra.house.ui.search.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import com.obvitra.house.ui.component.XinFangListView
import com.obvitra.house.ui.state.XinFangItemUiState
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class XinFangTuiJianView(
    context: Context,
    onItemClick: (Int) -> Unit
) : LinearLayout(context) {

    private val tvLeft = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
    }

    private val tvCenter = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF3780FF"))
    }

    private val tvRight = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
    }

    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF000000"))
    }

    private val xinFangListView by lazy {
        XinFangListView(context, onItemClick).apply {
            recyclerView.setPadding(dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f), dpToPxInt(12f))
            recyclerView.clipToPadding = false
            // With nested scrolling off, the RecyclerView does not pass scroll to the enclosing
            // scroll view.
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    init {
        addView(
            LinearLayout(context).apply {
                addView(tvLeft, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                addView(tvCenter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                addView(tvRight, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                // The three text views sit side by side, centered as a group in the full-width
                // row.
                gravity = Gravity.CENTER
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(40f)
                leftMargin = dpToPxInt(12f)
                rightMargin = dpToPxInt(12f)
            }
        )
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(40f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
        addView(xinFangListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(16f)
        })

        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The empty listener makes the panel clickable, so taps on its blank areas are consumed
        // instead of reaching the list beneath it in XinFangPage's FrameLayout.
        setOnClickListener { }
    }

    fun updateUiState(
        left: String,
        center: String,
        right: String,
        title: String,
        lifecycle: Lifecycle,
        pagingData: PagingData<XinFangItemUiState>
    ) {
        // The whole line is written into tvLeft as one span-styled string; tvCenter and tvRight
        // receive no text in this method.
        tvLeft.text = SpannedString(SpannableStringBuilder().apply {
            append(left)
            // The span covers only the appended center text: with left "ab" and center "cd",
            // characters 2 to 4 get the color and right stays in tvLeft's own color.
            append(center, ForegroundColorSpan(Color.parseColor("#FF3780FF")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(right)
        })
        tvTitle.text = title
        // This call takes a Lifecycle instead of suspending, which lets a plain function submit
        // the list.
        xinFangListView.submitData(lifecycle, pagingData)
    }

    /**
     * Positions count from the first list item; the text row and title are not part of the index.
     */
    fun peek(index: Int): XinFangItemUiState? {
        return xinFangListView.peek(index)
    }
}
