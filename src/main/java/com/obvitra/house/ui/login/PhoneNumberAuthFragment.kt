/*
 * Runs a one-click phone-number login with the token from this screen's arguments. If a locally
 * stored house intention is pending, it uploads that intention before finishing the login.
 * onViewCreated registers a listener on LoginActivity's request key and then starts the login.
 * onLoginSuccess stores the user, notifies LoginActivity and posts empty results under three
 * request keys. Both the listener and this fragment's own result use the parent FragmentManager,
 * so a successful login here also pops this screen and calls quitLoginPage.
 */
package com.obvitra.house.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentPhoneNumberAuthBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.qa.QAListFragment
import com.obvitra.house.ui.web.WebFragment
import com.obvitra.umeng.UmengSDK
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.IntentionViewModel
import jetpack.aac.viewmodel.old.UserViewModel

@AndroidEntryPoint(Fragment::class)
class PhoneNumberAuthFragment : Hilt_PhoneNumberAuthFragment() {
    private var _binding: FragmentPhoneNumberAuthBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentPhoneNumberAuthBinding get() = _binding!!
    private val navController: NavController get() = findNavController()

    private val viewModel by viewModels<UserViewModel>()

    /**
     * Filled from the "token" query that navigate puts into the deep link; when it is null,
     * oneClickLogin does nothing.
     */
    private val token: String? get() = arguments?.getString("token")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhoneNumberAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //验证码登录完成后关闭授权页
        setFragmentResultListener(LoginActivity.getRequestKey()) { requestKey: String, result: Bundle ->
            navController.popBackStack()
            PhoneNumberAuth(navController).quitLoginPage()
        }

        // Runs on every view creation, so recreating the view sends the login request again.
        oneClickLogin(token)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //一键登录
    private fun oneClickLogin(token: String?) {
        if (token == null) return
        val deviceToken = SPUtils.getInstance("umeng_device_token").getString("device_token")
        val channelNo = SPUtils.getInstance().getString("channel_no")
        viewModel.oneClickLogin(
            token,
            deviceToken,
            channelNo,
            UmengSDK.getChannel(requireContext())
        )
            .observe(viewLifecycleOwner) {
                // A successful result does not finish the login here; saveHouseIntention decides
                // whether to upload first, and it always ends in onLoginSuccess.
                it.getOrNull()?.let { user ->
                    saveHouseIntention(user)
                }
                if (it.isFailure) ToastUtils.showShort("登录失败")
            }
    }

    //保存意向成功 or 登录成功
    private fun onLoginSuccess(user: User) {
        ToastUtils.showShort("登录成功")
        UserHelper.putLogin(user)
        // The three results below share one empty bundle; listeners only get the signal, not any
        // data.
        LoginActivity.sendLoginSuccess(context)

        val bundle = bundleOf()
        setFragmentResult(LoginActivity.getRequestKey(), bundle)
        setFragmentResult(QAListFragment.requestKey, bundle)
        setFragmentResult(WebFragment.requestKey, bundle)
    }

    //保存意向
    private fun saveHouseIntention(user: User) {
        val spUtils = SPUtils.getInstance("IntentionActivity")
        val hasConsumed = spUtils.getBoolean("has_consumed")
        // The upload is skipped in two cases: the stored intention was already sent, or no "who"
        // value was ever stored.
        if (hasConsumed) {
            onLoginSuccess(user)
            return
        }
        if ((spUtils.getString("who") ?: "").isEmpty()) {
            onLoginSuccess(user)
            return
        }
        // A user without an id is still sent, with an empty string as its id.
        val userId = user.id ?: ""
        val deviceToken =
            SPUtils.getInstance("umeng_device_token").getString("device_token")
        val who = spUtils.getString("who")
        val intention = spUtils.getString("intentionStr")
        val district = spUtils.getString("districtStr")
        val street = spUtils.getString("streetStr")
        val price = spUtils.getString("priceStr")
        val count = spUtils.getString("countStr")
        // Delegates to viewModels, so each call returns the same fragment-scoped
        // IntentionViewModel instance.
        val viewModel by viewModels<IntentionViewModel>()
        viewModel.saveHouseIntention(
            userId,
            deviceToken,
            who,
            intention,
            district,
            street,
            price,
            count
        )
            .observe(viewLifecycleOwner) {
                // The flag is set only on a successful save, so a failed one is sent again at the
                // next login.
                if (it.isSuccess) spUtils.put("has_consumed", true)
                // Runs whether or not the save succeeded, so a failed upload never blocks the
                // login.
                onLoginSuccess(user)
            }
    }

    companion object {
        fun navigate(navController: NavController, token: String?) {
            // A null token returns from navigate before any route is built, so nothing happens.
            val argument = "token=${token ?: return}"
            val route = navController.context.resources
                .getString(R.string.route_login_phone_number_auth)
            val uri = NavDestination.createRoute(route)
                .toUri()
                .buildUpon()
                .encodedQuery(argument)
                .build()

            // If the graph has no deep link matching the built URI, the call does nothing.
            if (navController.graph.hasDeepLink(uri)) navController.navigate(
                uri,
                getNavOptions()
            )
        }

    }
}
