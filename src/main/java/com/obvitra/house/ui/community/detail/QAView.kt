/*
 * Builds the Q&A block in code as a vertical stack: title row, list container, empty text and ask
 * button, added in that order in init. The two constructor callbacks are wired once, to the title
 * row and to the button. updateUI rebuilds only the list container and toggles the empty text, so
 * it can be called again whenever fresh questions arrive. showMoreArrow changes only the arrow's
 * visibility. The title row stays clickable either way.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.Question

/**
 * The community's Q&A block: a title row (the arrow opens the question list), the questions with
 * their first answer, and a button to ask a question. With no questions it says so.
 */
@SuppressLint("ViewConstructor")
class QAView(
    context: Context,
    onQAListClick: () -> Unit,
    onQAPublishClick: () -> Unit
) : LinearLayout(context) {

    /**
     * Kept as a field so showMoreArrow can toggle it. Hiding it does not remove the row's click
     * listener.
     */
    private val ivArrow = ImageView(context).apply {
        setImageResource(R.drawable.ic_community_arrow_right)
    }

    /**
     * The title text gets width 0 with weight 1, so it fills whatever space the arrow leaves and
     * pushes the arrow to the right edge. The click listener sits on the whole row, not only on
     * the arrow.
     */
    private val titleRow = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
            text = "小区问答"
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(ivArrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { onQAListClick() }
    }

    private val listLayout = LinearLayout(context).apply {
        orientation = VERTICAL
    }

    /**
     * Views default to visible, so this text shows until the first updateUI call. After that it
     * shows only when that call's list is empty.
     */
    private val tvEmpty = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.parseColor("#FF858C9C"))
        text = "暂无问答，快来提问吧"
        gravity = Gravity.CENTER
    }

    /**
     * The background is a GradientDrawable with 4dp corners. The 12dp padding on every side gives
     * the button its height around the 14sp text.
     */
    private val btnPublish = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        setTextColor(Color.parseColor("#FF111C34"))
        text = "我要提问"
        gravity = Gravity.CENTER
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFF3F4F5"))
            cornerRadius = dpToPx(4f)
        }
        dpToPxInt(12f).let { setPadding(it, it, it, it) }
        setOnClickListener { onQAPublishClick() }
    }

    init {
        orientation = VERTICAL
        addView(titleRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(listLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tvEmpty, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(16f)
        })
        addView(btnPublish, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(16f)
        })
        // Outer padding is 12dp left and right and 16dp top and bottom. The children are spaced by
        // their own top margins.
        setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
    }

    /**
     * One row per question: the question, then its first answer (or that none came yet).
     */
    fun updateUI(list: List<Question>) {
        // Old rows are cleared first, so repeated calls replace the list rather than append to it.
        // An empty list leaves the container empty.
        listLayout.removeAllViews()
        // Each question adds two views, the bold question and then the answer. The container
        // therefore holds twice as many children as questions: 3 questions give 6 views.
        list.forEach { question ->
            listLayout.addView(MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 15f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF111C34"))
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                // A null question still adds its row, with empty text.
                text = question.question ?: ""
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(16f)
            })
            listLayout.addView(MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 13f
                setTextColor(Color.parseColor("#FF515A6B"))
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                // Only the first answer is shown. A null answer list, an empty one, or a null
                // answer text all fall back to the placeholder.
                text = question.answers?.firstOrNull()?.answer ?: "暂无回答"
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            })
        }
        // This depends only on the list's size, so a list of questions with empty texts still
        // hides the empty text.
        tvEmpty.isVisible = list.isEmpty()
    }

    fun showMoreArrow(isVisible: Boolean) {
        ivArrow.isVisible = isVisible
    }
}
