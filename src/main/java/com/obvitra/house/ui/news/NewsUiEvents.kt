/*
 * Turns news screen actions into navigation, tracking and NewsViewModel calls; tab selection,
 * scroll and refresh events reach the view model with their indices unchanged.
 */
package com.obvitra.house.ui.news

import androidx.navigation.NavController
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track
import com.obvitra.house.ui.viewmodel.NewsViewModel
import jetpack.aac.remote_data_source.bean.NewsApiModel

class NewsUiEvents(
    private val navController: NavController,
    private val viewModel: NewsViewModel,
) {

    fun onBackClick() {
        navController.popBackStack()
    }

    fun onTabSelected(position: Int) {
        viewModel.onTabSelected(position)
    }

    fun onTabUnselected(position: Int) {
    }

    fun onTabReselected(position: Int) {
    }

    fun onNewsClick(item: NewsApiModel) {
        WebRouter.startNewsDetail(navController, item.id)
        // Tracking runs after navigation and sends an empty string when the item has no id, while
        // the router gets the id as it is.
        Track.app_business_cata("011", "011001", item.id ?: "", "1")
    }

    fun onScrolled(page: Int, position: Int, offset: Int) {
        viewModel.onScrolled(page, position, offset)
    }

    fun onRefresh(page: Int) {
        viewModel.onRefresh(page)
    }
}
