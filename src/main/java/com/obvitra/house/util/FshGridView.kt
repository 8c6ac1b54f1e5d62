/*
 * Shows strings as four-column chips with 8dp gaps and styles the chips whose positions are in a
 * selected set. The view keeps no selection of its own. A click only reports its position, and the
 * caller must push the new set and labels through updateUiState to change what is shown.
 */
package com.obvitra.house.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import com.google.android.material.textview.MaterialTextView

class FshGridView(context: Context, onItemClick: (position: Int) -> Unit) : GridView(context) {
    private class ListAdapter : BaseAdapter() {
        /**
         * Positions with no matching entry in list are never looked up, so they have no effect.
         */
        var selectedIndex: Set<Int> = emptySet()
        var list: List<String> = emptyList()

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): String? {
            return list.getOrNull(position)
        }

        override fun getItemId(position: Int): Long {
            return -1
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {

            // A recycled view is reused as is; only a new chip gets the fixed text size, padding
            // and centring that all chips share.
            val view: View = when (val it = convertView) {
                null -> {
                    val mtv = MaterialTextView(parent!!.context).apply {
                        includeFontPadding = false
                        textSize = 12f
                        typeface = Typeface.DEFAULT
                        setTextColor(Color.parseColor("#FF3780FF"))
                        background = GradientDrawable().apply {
                            setColor(Color.parseColor("#FFEBF2FF"))
                            cornerRadius = dpToPx(4f)
                        }
                        setPadding(
                            dpToPxInt(2f), dpToPxInt(12f),
                            dpToPxInt(2f), dpToPxInt(12f)
                        )
                        gravity = Gravity.CENTER
                    }
                    mtv
                }
                else -> it
            }
            // Colours, typeface and background are set on every bind, not only on creation,
            // because a recycled chip still carries the styling of the position it showed before.
            if (view is MaterialTextView) {
                val isSelected = selectedIndex.contains(position)
                view.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                view.setTextColor(Color.parseColor(if (isSelected.not()) "#FF111C34" else "#FF3780FF"))
                view.background = GradientDrawable().apply {
                    setColor(Color.parseColor(if (isSelected.not()) "#FFEDEFF2" else "#FFEBF2FF"))
                    cornerRadius = view.dpToPx(4f)
                }
                view.text = getItem(position)
            }

            return view
        }

    }

    private val listAdapter = ListAdapter()

    init {
        adapter = listAdapter
        horizontalSpacing = dpToPxInt(8f)
        verticalSpacing = dpToPxInt(8f)
        numColumns = 4
        // Passes only the position, since getItemId gives -1 for every item.
        setOnItemClickListener { _, _, position, _ ->
            onItemClick(position)
        }
    }

    /**
     * Both fields are replaced before notifyDataSetChanged, so the redraw sees the new selection
     * and labels together; set positions refer to indices of the new list.
     */
    fun updateUiState(selectedIndex: Set<Int>, list: List<String>) {
        listAdapter.selectedIndex = selectedIndex
        listAdapter.list = list
        listAdapter.notifyDataSetChanged()
    }


}
