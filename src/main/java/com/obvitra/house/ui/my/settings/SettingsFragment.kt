/*
 * Hosts the settings screen. It shows the list that SettingsViewModel.uiState publishes through a
 * SettingsAdapter. When a row is tapped, its title decides where to go: the view model, a page, a
 * dialog or a web page. Some rows need a logged-in user and send others to LoginHelper instead.
 * The logout text's visibility is read from the view model once, each time the view is created.
 */
package com.obvitra.house.ui.my.settings

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentSettingsBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.my.settings.account.AccountFragment
import com.obvitra.house.ui.my.settings.blacklist.BlacklistFragment
import com.obvitra.house.ui.my.settings.feedback.FeedbackFragment
import com.obvitra.house.ui.my.settings.nodisturb.NoDisturbFragment
import com.obvitra.house.ui.viewmodel.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Rows are handled by their exact title text, so a title that matches no branch does nothing
     * when tapped. The adapter belongs to the fragment, not to the view, so it is reused when the
     * view is recreated.
     */
    private val settingsAdapter = SettingsAdapter { item ->
        when (item.first) {
            "推荐设置" -> {
                viewModel.onItemClick(item)
            }
            "检查更新" -> {

            }
            "免打扰设置" -> {
                // This row and the next three follow the same rule: open the page if UserHelper
                // reports a login, otherwise start the login flow on the same NavController.
                if (UserHelper.isLogged()) {
                    NoDisturbFragment.navigate(navController)
                } else {
                    LoginHelper.login(navController)
                }
            }
            "黑名单" -> {
                if (UserHelper.isLogged()) {
                    BlacklistFragment.navigate(navController)
                } else {
                    LoginHelper.login(navController)
                }
            }
            "账号管理" -> {
                if (UserHelper.isLogged()) {
                    AccountFragment.navigate(navController)
                } else {
                    LoginHelper.login(navController)
                }
            }
            "意见反馈" -> {
                if (UserHelper.isLogged()) {
                    FeedbackFragment.navigate(navController)
                } else {
                    LoginHelper.login(navController)
                }
            }
            "注销服务" -> {
                LogOffDialog.navigate(navController)
            }
            "关于反手猴" -> {
                WebRouter.startAboutUs(navController)
            }
            "隐私协议" -> {
                WebRouter.startPrivacyPolicy(navController)
            }
            "用户协议" -> {
                WebRouter.startRegistrationAgreement(navController)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupWithNavController(navController)
        binding.recyclerView.adapter = settingsAdapter
        binding.tvLogout.setOnClickListener {
            LogoutDialog.navigate(navController)
        }
        // Read only once, so a login or logout while this view exists does not change the
        // visibility until the view is recreated.
        binding.tvLogout.isVisible = viewModel.logged
        viewModel.uiState
            .asLiveData()
            .observe(viewLifecycleOwner) {
                settingsAdapter.submitList(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is released here.
        _binding = null
    }

    companion object {
        fun navigate(navController: NavController) {
            // The deep-link URI is built from the route string resource, and its encoded query is
            // then set explicitly.
            val route = navController.context.resources.getString(R.string.route_settings_index)
            val uri = Uri.parse(NavDestination.createRoute(route)).buildUpon().encodedQuery("").build()
            // Only navigate when the graph knows this deep link
            if (navController.graph.hasDeepLink(uri)) {
                // The check above is needed because navigating to a URI the graph does not know
                // throws IllegalArgumentException; without a match, this method does nothing.
                navController.navigate(uri, getNavOptions(), null)
            }
        }
    }
}
