/*
 * Turns the search screen's user actions into view-model calls or navigation, all through the
 * NavController and SearchViewModel given at construction. Tab, scroll and refresh events go to
 * the view model, which owns the search state. Row clicks on communities, houses, questions, news,
 * posts and goods each open the matching detail screen, while the consult action starts the phone
 * dialer.
 */
package com.obvitra.house.ui.search

import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import com.obvitra.house.ui.viewmodel.SearchViewModel

import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.Question

class SearchUiEvents(private val navController: NavController, private val viewModel: SearchViewModel) {
    fun onBackClick() {
        // Back goes to the previous destination on the stack without touching the view model's
        // state.
        navController.popBackStack()
    }

    fun onTabSelected(position: Int) {
        viewModel.onTabSelected(position)
    }

    fun onTabReselected(position: Int) {
    }

    fun onTabUnselected(position: Int) {
    }

    fun onScrolled(page: Int, position: Int, offset: Int) {
        viewModel.onScrolled(page, position, offset)
    }

    fun onItemClick(searchItemUiState: SearchViewModel.SearchItemUiState) {
    }

    fun onRefresh(page: Int) {
        viewModel.onRefresh(page)

    }

    fun onCommunityClick(community: Community) {
        // A community row may lack communityId, so the row's own id is used in that case.
        CommunityDetailFragment.navigate(
            navController,
            community.communityId ?: community.id
        )
    }

    fun onHouseClick(house: House) {
        HouseDetailFragment.navigate(navController, house.houseId, house.origin)
    }

    /**
     * This overload is picked by parameter type, so question rows open the detail of the community
     * the question belongs to.
     */
    fun onCommunityClick(question: Question) {
        CommunityDetailFragment.navigate(navController, question.communityId)
    }

    fun onConsultClick(question: Question) {
        // The context comes from the NavController rather than an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is added for startActivity; the dial number is the userPhone of
        // the question's first answer.
        navController.context.startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:${question.answers?.firstOrNull()?.userPhone}")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun onThumbsUpClick(question: Question) {
    }

    fun onNewsClick(newsApiModel: NewsApiModel) {
        WebRouter.startNewsDetail(navController, newsApiModel.id)
    }

    fun onCircleClick(postsApiModel: PostsApiModel) {
        // The post type is passed along with the id, so the detail screen gets both values.
        SquareDetailFragment.navigate(navController, postsApiModel.id, postsApiModel.type)
    }

    fun onGoodsClick(goods: Goods) {
        // The goods page's rows open the goods detail as the mall's own rows do.
        WebRouter.startMallDetail(navController, goods.id)
    }
}
