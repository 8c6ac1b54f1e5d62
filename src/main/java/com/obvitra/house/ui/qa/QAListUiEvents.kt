/*
 * Maps the question list's tap callbacks to navigation, dialing and login actions through the
 * given NavController. The community id is read from the view model once, at construction, and
 * reused for every publish navigation.
 */
package com.obvitra.house.ui.qa

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.qa.publish.QAPublishFragment
import com.obvitra.house.ui.viewmodel.QAListViewModel
import jetpack.aac.remote_data_source.bean.Question

class QAListUiEvents(
    private val navController: NavController,
    private val viewModel: QAListViewModel
) {

    private val communityId: String?

    init {
        communityId = viewModel.id
    }

    fun onBackClick() {
        navController.popBackStack()
    }

    fun onCommunityClick(question: Question) {
        CommunityDetailFragment.navigate(navController, question.communityId)
    }

    fun onConsultClick(question: Question) {
        val phoneNumber = question.answers?.firstOrNull()?.userPhone
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        navController.context.startActivity(intent)
    }

    fun onThumbsUpClick(question: Question) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
        }
    }

    fun onQuestionClick() {
        // The click is tracked before the login check, so taps from logged-out users are recorded
        // too. Returning after the login call keeps the publish screen from opening.
        Track.app_button_click("015", "015004")
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        QAPublishFragment.navigate(navController, communityId)
    }

}
