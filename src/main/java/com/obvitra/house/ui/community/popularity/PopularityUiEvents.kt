/*
 * Handles the popularity screen's user actions: back navigation, tab changes and community clicks.
 * Selecting a tab passes the index to the view model, logs a tracking event with that tab's id,
 * and stores a start time keyed by index. Unselecting a tab, or onDestroyView for the selected
 * tab, removes that start time and logs how long the tab was shown. A tab with no stored start
 * time logs no duration.
 */
package com.obvitra.house.ui.community.popularity

import androidx.navigation.NavController

import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel

import jetpack.aac.remote_data_source.bean.Community

class PopularityUiEvents(
    private val navController: NavController,
    private val viewModel: HotCommunityListViewModel,
) {

    fun onBackClick() {
        navController.popBackStack()
    }

    fun onTabSelected(index: Int) {
        viewModel.onTabSelected(index)
        // The tab id comes from the current UI state list and falls back to an empty string when
        // the index is out of range.
        Track.app_business_cata("016", "016001", viewModel.uiState.value.getOrNull(index)?.id ?: "", "1")
        // Selecting the same index again overwrites its start time.
        mutableMap[index] = System.currentTimeMillis()
    }

    fun onTabUnselected(index: Int) {
        // Removing the entry means each start time is reported at most once, so a later
        // onDestroyView for this tab logs nothing.
        val stayTime = mutableMap.remove(index)
        if (stayTime != null) {
            Track.app_page_duration(
                "016",
                "016002",
                PopularityListFragment::class.java.name,
                viewModel.uiState.value.getOrNull(index)?.id,
                ((System.currentTimeMillis() - stayTime) / 1000).toString()
            )
        }
    }

    fun onCommunityClick(community: Community) {
        CommunityDetailFragment.navigate(navController, community.communityId)
    }

    fun onDestroyView() {
        // Only the tab the view model currently marks as selected is closed out.
        val index = viewModel.selectIndex.value
        val stayTime = mutableMap.remove(index)
        if (stayTime != null) {
            Track.app_page_duration(
                "016",
                "016002",
                PopularityListFragment::class.java.name,
                viewModel.uiState.value.getOrNull(index)?.id,
                ((System.currentTimeMillis() - stayTime) / 1000).toString()
            )
        }
    }

    /**
     * The map is initialised during construction, before any of the methods above can run.
     */
    private val mutableMap = mutableMapOf<Int, Long>()
}
