/*
 * Builds a community list screen in code: a coordinator layout with a header app bar above a paged
 * list and a centered empty placeholder. Paged data comes in through submitData and goes to the
 * adapter. After each page update, the placeholder shows only when the adapter holds no items.
 * Item taps and header actions go to the given uiEvents callbacks.
 */
package com.obvitra.house.ui.community

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import jetpack.aac.remote_data_source.bean.Community

internal class CommunityCoordinatorLayout_(context: Context, uiEvents: CommunityUiEvents) : CoordinatorLayout(context) {
   private val communityListAdapter = CommunityListAdapter(uiEvents::navigateToCommunityDetail)

   private val recyclerView = RecyclerView(context)

   private val emptyView = EmptyView(context)

   private val appBarLayout = AppBarLayout(context)
   private val appBarChildView = CLHeader(context, uiEvents::navigateToPopularity)

   init {
      communityListAdapter.addOnPagesUpdatedListener {
         // This runs after every page update, so the placeholder follows the current count: an
         // empty first page shows it, and any later page with items hides it.
         emptyView.isVisible = communityListAdapter.itemCount == 0
      }

      communityListAdapter.addLoadStateListener {
         val isLoading = it.refresh is LoadState.Loading
      }

      recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      recyclerView.adapter = communityListAdapter
      // With clipping off, rows can scroll through the 8dp padding set next instead of being cut
      // at its edge.
      recyclerView.clipToPadding = false
      recyclerView.setPadding(recyclerView.dpToPxInt(8f))
      recyclerView.addItemDecoration(CommunityItemDecoration())
      recyclerView.id = android.R.id.list
      // It stays hidden until the first page update decides whether the list is empty.
      emptyView.isVisible = false

      appBarLayout.orientation = LinearLayout.VERTICAL
      appBarLayout.elevation = 0f
      appBarLayout.setBackgroundColor(Color.WHITE)
      appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->

      }
      appBarLayout.addView(appBarChildView, AppBarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
         // With only SCROLL_FLAG_SCROLL, the header scrolls away with the list and reappears only
         // as the list scrolls back toward its top.
         scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
      })
      appBarLayout.id = android.R.id.custom

      addView(FrameLayout(context).apply {
         addView(recyclerView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
         addView(emptyView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
      }, LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
         // ScrollingViewBehavior places the frame below the sibling AppBarLayout and moves it as
         // the bar scrolls, so the bar must sit in this same CoordinatorLayout.
         behavior = AppBarLayout.ScrollingViewBehavior()
      })
      addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
      id = android.R.id.list_container
   }

   /**
    * PagingDataAdapter.submitData suspends while this PagingData is being presented, so call it
    * from a coroutine that can be replaced when newer data arrives.
    */
   suspend fun submitData(pagingData: PagingData<Community>) {
      communityListAdapter.submitData(pagingData)
   }
}
