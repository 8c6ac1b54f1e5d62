/*
 * Shows one titled group of multiple-choice options and rebuilds it from scratch on each
 * updateUiState call. The title comes from the triple's second value and the option pairs from its
 * third. The chosen indices go into a MultipleChoice whose changes are passed straight to
 * onValueChange. The caller therefore owns the selection and must call updateUiState again to show
 * it.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import com.obvitra.house.ui.filter.MultipleChoice
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class SectionView(
    context: Context,
    private val onValueChange: (Set<Int>) -> Unit
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun updateUiState(
        selectedIndex: Set<Int>, triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        // Clearing first means repeated calls replace the title and choices instead of stacking
        // another copy.
        removeAllViews()

        with(context) {
            val tvName = MaterialTextView(this)
            tvName.includeFontPadding = false
            tvName.textSize = 18f
            tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvName.setTextColor("#FF111C34".toColorInt())
            tvName.text = triple.second
            addView(
                tvName, LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                ).apply {
                    leftMargin = dpToPxInt(16f)
                })

            addView(
                MultipleChoice(context) { selectedIndex ->
                    onValueChange(selectedIndex)
                }.apply {
                    updateUiState(selectedIndex, triple.third)
                },
                LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(11f)
                })
        }
    }
}
