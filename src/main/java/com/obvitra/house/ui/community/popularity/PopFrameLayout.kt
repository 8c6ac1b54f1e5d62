/*
 * Shows paged Community items in a vertical RecyclerView backed by PopularityListAdapter, and
 * forwards taps to onItemClick.
 */
package com.obvitra.house.ui.community.popularity

import android.content.Context
import android.widget.FrameLayout
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.Community

class PopFrameLayout(context: Context, onItemClick: (item: Community) -> Unit) : FrameLayout(context) {
    private val popularityListAdapter = PopularityListAdapter(onItemClick)
    private val recyclerView = RecyclerView(context)

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = popularityListAdapter
            // The 30dp bottom padding with clipToPadding off lets items scroll through the padded
            // area, so the last item can be pulled clear of the bottom edge.
            setPadding(paddingLeft, paddingTop, paddingRight, this.dpToPxInt(30f))
            clipToPadding = false
        }
    }

    /**
     * PagingDataAdapter.submitData suspends while this paging stream stays active, so callers run
     * it in a coroutine of its own.
     */
    suspend fun submitData(pagingData: PagingData<Community>) {
        popularityListAdapter.submitData(pagingData)
    }
}
