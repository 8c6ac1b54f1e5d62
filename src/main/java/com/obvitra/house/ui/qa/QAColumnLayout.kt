/*
 * Lays out label/value pairs as a vertical stack of rows of four, and every update rebuilds all
 * rows from scratch.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

class QAColumnLayout(context: Context, private val onItemClick: (String?) -> Unit) :
    LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: String?) {
        removeAllViews()
        // Pads a copy of the list with empty pairs to a multiple of four, leaving the caller's
        // list unchanged. For example, 6 items get 2 blanks and make two rows, and an empty list
        // makes no rows.
        with(list.toMutableList()) {
            while (size % 4 != 0) {
                add(Pair("", ""))
            }
            for (i in 0 until size step 4) {
                listOf(get(i), get(i + 1), get(i + 2), get(i + 3)).also {
                    // A row click rebuilds the whole column from the unpadded original list with
                    // the clicked key as the new selection, and only then reports the click.
                    QARowLayout(context,  {
                        updateUI(list, it)
                        onItemClick(it)
                    }).apply {
                        updateUI(it, selectedIndex)
                        this@QAColumnLayout.addView(
                            this,
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                                .apply {
                                    topMargin = this@QAColumnLayout.dpToPxInt(8F)
                                }
                        )
                    }
                }
            }
        }
    }

}
