/*
 * Stacks a clickable title row over a horizontal list of community cells in a vertical
 * LinearLayout. Clicking the title calls navigateToPopularity, and clicks on cells reach
 * onItemClick through the adapter. updateUI refreshes the title texts and hands the list to the
 * adapter.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.Community

class XiaoQuBangDanView(
    context: Context,
    navigateToPopularity: () -> Unit,
    onItemClick: (community: Community) -> Unit
) : LinearLayout(context) {
    private val listAdapter = XiaoQuBangDanListAdapter(onItemClick)

    private val titleLayout = TitleLayout(context)
    private val recyclerView = RecyclerView(context)

    init {
        addView(titleLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        (titleLayout.layoutParams as MarginLayoutParams).apply {
            // The cast holds because LinearLayout.LayoutParams extends MarginLayoutParams, and the
            // params exist only after addView.
            leftMargin = titleLayout.dpToPxInt(12f)
            rightMargin = titleLayout.dpToPxInt(12f)
            titleLayout.layoutParams = this
        }
        titleLayout.setOnClickListener {
            navigateToPopularity()
        }


        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = listAdapter
        (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only a left margin is set; the cells' own right margins space them apart.
            topMargin = recyclerView.dpToPxInt(12f)
            leftMargin = recyclerView.dpToPxInt(12f)
            recyclerView.layoutParams = this
        }

        orientation = VERTICAL
    }


    /**
     * Omitted title and subtitle fall back to the defaults, while an explicit null is passed on.
     * submitList ignores a list instance it already holds, so changes need a new list.
     */
    fun updateUI(title: String? = "小区榜单", subTitle: String? = "全部小区", list: List<Community>) {
        titleLayout.updateUI(title, subTitle)
        listAdapter.submitList(list)
    }

}
