/*
 * Makes the chat screen of the Sobot chat library a Navigation destination. The companion navigate
 * sends logged-out users to login. Otherwise it builds an Information record from the current user
 * and opens the chat destination with it. Once the view exists, the fragment pads itself for the
 * system bars, restyles two library views and sends links clicked in the chat to native or web
 * screens. finish is answered by popping this destination off the back stack.
 */
package com.obvitra.house.sobot

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.sobot.chat.ZCSobotApi
import com.sobot.chat.api.model.ConsultingContent
import com.sobot.chat.api.model.Information
import com.sobot.chat.listener.NewHyperlinkListener

class SobotChatFragment : com.sobot.chat.conversation.SobotChatFragment() {

    /**
     * Looked up on every access, so it only works while the fragment is attached to a NavHost.
     */
    private val navController: NavController get() = findNavController()

    companion object {
        fun navigate(navController: NavController, consultingContent: ConsultingContent? = null) {
            // A logged-out user is sent to login, and this call does not open the chat.
            if (!UserHelper.isLogged) {
                LoginHelper.login(navController)
            } else {
                val information = Information().apply {
                    partnerid = UserHelper.getUserId()
                    app_key = "YOUR_SOBOT_APP_KEY"
                    user_nick = UserHelper.getNickname()
                    user_tels = UserHelper.getPhone()
                    face = UserHelper.getUserAvatar()
                    content = consultingContent
                }
                // The record is nested two bundles deep under these keys and passed as the
                // arguments of the chat destination.
                val args = bundleOf("sobot_bundle_information" to bundleOf("sobot_bundle_info" to information))
                navController.navigate(R.id.zc_chat_fragment, args, getNavOptions())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)
        // Top and bottom padding follow the system bars each time insets change. Returning the
        // insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top)
            v.updatePadding(bottom = systemBars.bottom)
            insets
        }
        view.findViewById<View>(getResId("sobot_tv")).isVisible = false
        view.findViewById<Button>(getResId("sobot_btn_send")).let {
            DrawableCompat.setTint(it.background, "#256DBE".toColorInt())
        }
        // The listener is set through a static API and captures this fragment's navController. It
        // is set again each time a view is created.
        ZCSobotApi.setNewHyperlinkListener(object : NewHyperlinkListener {
            override fun onUrlClick(context: Context, url: String): Boolean {
                val uri = Uri.parse(url) ?: Uri.EMPTY
                // Only the path is matched, so scheme and host are ignored. A link with no id
                // reaches WebRouter.startMallDetail as null and opens nothing.
                when (uri.path) {
                    "/pagesCategory/pages/mall/detail" -> WebRouter.startMallDetail(navController, uri.getQueryParameter("id"))
                    "/community/detail" -> CommunityDetailFragment.navigate(navController, uri.getQueryParameter("id"))
                    "/house/detail" -> HouseDetailFragment.navigate(navController, uri.getQueryParameter("id"), uri.getQueryParameter("origin"))
                }
                // true is returned for every link, including paths that match no branch.
                return true
            }

            // Phone and email clicks return false.
            override fun onPhoneClick(context: Context, phone: String): Boolean = false
            override fun onEmailClick(context: Context, email: String): Boolean = false
        })
    }

    override fun finish() {
        // The pop happens only while isActive() is true and the fragment still has an activity.
        if (isActive() && activity != null) {
            navController.popBackStack()
        }
    }
}
