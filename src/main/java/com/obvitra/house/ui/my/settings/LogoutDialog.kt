/*
 * Confirms signing out with a full-window dialog. The positive button disables itself and calls
 * UserViewModel.logout; its callback runs endSession, which drops the customer-service user, the
 * default SPUtils preferences and the saved user, then pops this dialog and the page under it. The
 * route built in navigate carries the current user id, URL-encoded so that reserved characters
 * stay inside one query value.
 */
package com.obvitra.house.ui.my.settings

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.DialogLogoutBinding
import com.obvitra.house.ui.viewmodel.UserViewModel
import com.sobot.chat.ZCSobotApi
import dagger.hilt.android.AndroidEntryPoint

/**
 * 退出登录: asks first; confirming tells the server and, once it answered (whatever it answered), ends the
 * session on this device and goes back past the settings page, which then shows the user logged out.
 */
@AndroidEntryPoint(DialogFragment::class)
class LogoutDialog : Hilt_LogoutDialog() {

    companion object {
        fun navigate(navController: NavController) {
            // This route string must match the dialog's destination in the navigation graph.
            navController.navigate("settings/logout?uid=${Uri.encode(UserHelper.getUserId())}")
        }
    }

    private var _binding: DialogLogoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: UserViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the theme that setStyle set in onCreate, which runs before this method.
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent no-title theme lets the layout's root fill the window as the backdrop.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogLogoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message is set in code, so it replaces whatever text the layout holds.
        binding.tvContent.text = "请确定退出登录"
        binding.tvNegative.setOnClickListener { findNavController().popBackStack() }
        binding.tvPositive.setOnClickListener {
            // One request: the dialog closes once it is answered.
            it.isEnabled = false
            viewModel.logout {
                endSession()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Ends this device's session as the app does when the server reports the login gone (the
     * customer-service user, stored preferences and the saved user are cleared), then leaves this
     * dialog and the settings page beneath it.
     */
    private fun endSession() {
        // Taken while the dialog is still attached. The two pops assume that this dialog sits
        // directly above the settings page on the back stack.
        val navController = findNavController()
        ZCSobotApi.outCurrentUserZCLibInfo(requireContext())
        // Every key in the default preference file is removed, not only the ones tied to the
        // login.
        SPUtils.getInstance().clear()
        UserHelper.clear()
        navController.popBackStack()
        navController.popBackStack()
    }
}
