/*
 * Shows the account settings screen. When the view is created, the app bar is padded below the
 * status bar and the toolbar is tied to the navigation controller. The phone number and a WeChat
 * binding label are then filled from UserHelper. The view binding exists only between onCreateView
 * and onDestroyView. The companion's navigate opens this screen through a deep-link route read
 * from string resources.
 */
package com.obvitra.house.ui.my.settings.account

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentAccountBinding
import com.obvitra.house.route.getNavOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class AccountFragment : Hilt_AccountFragment() {
    private var _binding: FragmentAccountBinding? = null
    /**
     * Non-null accessor that throws if it is used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!

    private val phoneNumber: String?
        get() = arguments?.getString("phone_num")
    private val wechatNumber: String?
        get() = arguments?.getString("wechat_num")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Pads the app bar's top by the system-bar inset so the toolbar sits below the status
            // bar, and returns the insets unchanged so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                v.updatePadding(top = inset.top)
                insets
            }

            toolbar.setupWithNavController(findNavController())

            tvPhoneNum.text = UserHelper.getPhone()

            val weChatNum = UserHelper.getWeiXinID()

            // An empty ID from UserHelper selects the first label, and any other value selects the
            // second.
            tvWxState.text = if (weChatNum.isEmpty()) {
                "未绑定"
            } else {
                "已绑定"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references because the fragment outlives its view, so it holds no
        // destroyed views.
        _binding = null
    }

    companion object {

        fun navigate(navController: NavController) {
            val destinationRoute: String = navController.context.resources.getString(R.string.route_settings_account)
            val link = Uri.parse(NavDestination.createRoute(destinationRoute))
            val deepLinkRequest = link.buildUpon()
                .encodedQuery("")
                .build()
            // Navigates only when the graph declares a matching deep link; otherwise the call does
            // nothing.
            if (navController.graph.hasDeepLink(deepLinkRequest)) {
                navController.navigate(deepLinkRequest, getNavOptions(), null)
            }
        }
    }
}
