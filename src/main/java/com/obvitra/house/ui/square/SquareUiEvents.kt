/*
 * Maps screen callbacks to navigation, view model calls and tracking events. stamp holds the time
 * each tab was selected, and on unselect or view destruction the elapsed seconds are reported with
 * the tab's label.
 */
package com.obvitra.house.ui.square

import androidx.navigation.NavController
import com.obvitra.house.track.Track
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import com.obvitra.house.ui.viewmodel.SquareViewModel
import jetpack.aac.remote_data_source.bean.PostsApiModel

class SquareUiEvents(
    private val navController: NavController,
    private val viewModel: SquareViewModel
) {

    /**
     * An entry is created only on selection and removed on report, so each visit is reported once.
     */
    private val stamp = mutableMapOf<Int, Long>()

    fun onBackClick() {
        navController.popBackStack()
    }

    fun onTabSelected(position: Int) {
        viewModel.onTabSelected(position)
        stamp[position] = System.currentTimeMillis()
    }

    fun onTabUnselected(position: Int) {
        stamp.remove(position)?.also { v ->
            Track.app_page_duration(
                "010", "010001", SquareFragment::class.java.name,
                viewModel.getCategoryFlow().value.getOrNull(position)?.second,
                ((System.currentTimeMillis() - v) / 1000L).toString()
            )
            Track.app_data_browse("010", "010001", viewModel.getCategoryFlow().value.size.toString())
        }
    }

    fun onTabReselected(position: Int) {

    }

    fun onDestroyView() {
        // This closes the visit to the tab still selected, which would otherwise never be
        // reported.
        val selectedTab = viewModel.getSelectedTab()
        stamp.remove(selectedTab)?.also { v ->
            Track.app_page_duration(
                "010", "010001", SquareFragment::class.java.name,
                viewModel.getCategoryFlow().value.getOrNull(selectedTab)?.second,
                ((System.currentTimeMillis() - v) / 1000L).toString()
            )
            Track.app_data_browse("010", "010001", viewModel.getCategoryFlow().value.size.toString())
        }
    }

    fun onSquareClick(item: PostsApiModel) {
        SquareDetailFragment.navigate(navController, item.id, item.type)
        // A null id is sent as an empty string.
        Track.app_business_cata("010", "010002", item.id ?: "", "1")
    }

    fun onScrolled(page: Int, position: Int, offset: Int) {
        viewModel.onScrolled(page, position, offset)
    }

    fun onRefresh(page: Int) {
        viewModel.onRefresh(page)
    }

}
