/*
 * Shows a full-window confirmation for closing the account. The negative button only pops the
 * dialog. The positive button calls UserViewModel.logOff and hands it endSession as the callback;
 * endSession clears the customer-service user, the default SPUtils preferences and the saved user,
 * then pops twice. The window comes from FSHDialog, using the theme that onCreate sets.
 */
package com.obvitra.house.ui.my.settings

import android.app.Dialog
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
import com.obvitra.house.databinding.DialogLogOffBinding
import com.obvitra.house.ui.viewmodel.UserViewModel
import com.sobot.chat.ZCSobotApi
import dagger.hilt.android.AndroidEntryPoint

/**
 * 注销服务: asks first; confirming asks the server to close the account. Only when it did is the
 * session on this device ended; a refusal shows the server's message and the dialog stays.
 */
@AndroidEntryPoint(DialogFragment::class)
class LogOffDialog : Hilt_LogOffDialog() {

    companion object {
        fun navigate(navController: NavController) {
            // This route string must match the dialog's destination in the navigation graph.
            navController.navigate("settings/log_off")
        }
    }

    private var _binding: DialogLogOffBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: UserViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the one set by setStyle in onCreate, which runs before the dialog is created.
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent no-title theme lets the layout's root fill the window as the backdrop.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogLogOffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvContent.text = "注销后账号信息将无法找回，请确定注销"
        binding.tvNegative.setOnClickListener { findNavController().popBackStack() }
        binding.tvPositive.setOnClickListener {
            viewModel.logOff {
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
        // Fetched before anything is cleared. The two pops remove this dialog and then the page
        // under it, so the dialog must be opened directly from the settings page.
        val navController = findNavController()
        ZCSobotApi.outCurrentUserZCLibInfo(requireContext())
        // clear() empties the whole default preference file, not just login keys, so every value
        // stored there resets with the session.
        SPUtils.getInstance().clear()
        UserHelper.clear()
        navController.popBackStack()
        navController.popBackStack()
    }
}
