/*
 * Turns clicks on search result items into actions through the given NavController. Most handlers
 * read an id from the clicked item and pass it to a detail screen's navigate helper or to
 * WebRouter. The consult handler opens the phone dialer instead.
 */
package com.obvitra.house.ui.search

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.home.square.detail.CircleDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.News
import jetpack.aac.remote_data_source.bean.Question

class SearchEvent(private val navController: NavController) {

    // 小区
    fun onCommunityClick(community: Community) {
        // If communityId is null, the item's own id is used instead.
        CommunityDetailFragment.navigate(
            navController,
            community.communityId ?: community.id
        )
    }

    // 房子
    fun onHouseClick(house: House) {
        HouseDetailFragment.navigate(navController, house.houseId, house.origin)
    }


    fun onThumbsUpClick(question: Question) {
        // TODO 点赞
    }


    // 答主小区地址
    fun onCommunityClick(question: Question) {
        // Overload for question items; it opens the community tied to the question.
        CommunityDetailFragment.navigate(navController, question.communityId)
    }

    // 咨询
    fun onConsultClick(question: Question) {
        // Only the first answer's phone is used; null or empty answers give a null phone, which
        // becomes "tel:null".
        val phone = question.answers?.firstOrNull()?.userPhone
        // The NavController's context may not be an Activity, and starting an activity from such a
        // context requires FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        navController.context.startActivity(intent)
    }


    fun onNewsClick(news: News) {
        WebRouter.startNewsDetail(navController, news.id)
    }

    fun onCircleClick(circle: Circle) {
        // The circle's type is passed along with its id.
        CircleDetailFragment.navigate(navController, circle.id, circle.type)
    }

    fun onGoodsClick(goods: Goods) {
        // TODO
    }
}
