/*
 * Shows a single-choice list of sort options, rebuilt from scratch on each updateUI. Each pair's
 * first value is the key compared with selectedIndex, and its second value is the shown label.
 */
package com.obvitra.house.ui.community.filter

import android.content.Context
import android.widget.LinearLayout

internal class SortListView(context: Context, private val onItemClick: (String,String) -> Unit) :
    LinearLayout(context) {

    init {
        orientation = VERTICAL
    }


    fun updateUI(setId: String, list: List<Pair<String, String>>, selectedIndex: String) {
        removeAllViews()
        list.forEach { item ->
            addView(
                SortItemView(context).apply {
                    updateUI(item.second,item.first == selectedIndex)
                    setOnClickListener {
                        // Tapping the row that is already selected does nothing. Otherwise the
                        // list is rebuilt with the tapped key selected, and then the callback gets
                        // setId and that key.
                        if(!it.isSelected){
                            this@SortListView.updateUI(setId,list,item.first)
                            onItemClick(setId,item.first)
                        }
                    }
                }, LayoutParams(-1, -2)
            )
        }
    }

}
