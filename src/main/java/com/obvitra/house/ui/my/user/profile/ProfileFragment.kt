/*
 * Lets the user edit a profile text (remark) and submit it. The "profile" argument pre-fills the
 * text field, and each emission of the view model's uiState then overwrites it with
 * userApiModel.remark. Commit sends non-empty text to viewModel.updateProfile, whose callback
 * shows a toast and pops back. The binding is valid only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.my.user.profile

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentProfileBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 个人简介编辑界面
 */
@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Backing field for the binding; it is null outside the view's lifetime.
     */
    private var _binding: FragmentProfileBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<UserViewModel>()

    private val navController get() = findNavController()

    /**
     * Falls back to an empty string when there are no arguments or no "profile" key.
     */
    private val remark
        get() = arguments?.getString("profile") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(navController)

        // This is only the initial text, since the observer started in getUserInfo replaces it.
        binding.etProfile.setText(remark)

        binding.apply {
            btnCommit.setOnClickListener {
                // Only zero length is rejected, so text made only of spaces is still sent.
                if (etProfile.length() == 0) {
                    ToastUtils.showShort("请输入简介")
                    return@setOnClickListener
                }
                val profile = etProfile.text.toString()
                updateProfile(profile)
            }
        }

        getUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not kept alive by the fragment.
        _binding = null
    }

    /**
     * 修改简介
     * @param remark 简介
     */
    private fun updateProfile(remark: String) {
        // The block passed here is run by the view model, and it toasts and leaves the screen.
        viewModel.updateProfile(remark) {
            ToastUtils.showShort("修改简介成功")
            navController.popBackStack()
        }
    }

    /**
     * 从viewModel获取userApiModel，更新UI
     */
    private fun getUserInfo() {
        // The observer is tied to viewLifecycleOwner so it stops with the view, and each emission
        // overwrites whatever the user has typed.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            val remark =it.userApiModel.remark
            binding.etProfile.setText(remark)
        }
    }

    companion object {
        /**
         * 跳转
         * @param navController NavController
         */
        fun navigate(navController: NavController, profile: String) {
            val route =
                navController.context.resources.getString(R.string.route_user_profile)
            val uri = Uri.parse(NavDestination.createRoute(route))
            // The query is set to empty, and the navigation call returns without doing anything if
            // the graph has no matching deep link.
            val deepLink = uri.buildUpon().encodedQuery("").build()
            if (!navController.graph.hasDeepLink(deepLink)) {
                return
            }
            navController.navigate(deepLink, getNavOptions(), null)
        }
    }
}
