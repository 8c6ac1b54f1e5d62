/*
 * Shows a bottom-sheet dialog that collects an email address and asks ContractsViewModel to send
 * the contract attachment to it. When the view is created, the address field is pre-filled with
 * whatever the view model returns from getReceivingEmail. On submit, the text is checked with
 * RegexUtils.isEmail, and only a valid address is passed to sendEmail together with the subject
 * and attachFile arguments. The dialog closes only when the send reports success.
 */
package com.obvitra.house.ui.my.contract

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogContractEmailBinding
import com.obvitra.house.ui.viewmodel.ContractsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ContractEmailDialog : Hilt_ContractEmailDialog() {

    /**
     * The view model is scoped to this fragment, so each dialog instance gets its own.
     */
    private val viewModel by viewModels<ContractsViewModel>()
    private var _binding: DialogContractEmailBinding? = null
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    /**
     * A missing argument yields an empty string, and that empty string is passed along as-is to
     * sendEmail.
     */
    private val subject get() = arguments?.getString("subject") ?: ""
    private val attachFile get() = arguments?.getString("attachFile") ?: ""
    private val email get() = arguments?.getString("email") ?: ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), this.theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogContractEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewModel.getReceivingEmail {
                // Whatever the view model supplies replaces the current text of the field.
                etEmail.setText(it)
            }
            ivClose.setOnClickListener { navController.popBackStack() }
            tvSubmit.setOnClickListener {
                // 校验邮箱是否有效 有效继续提交 无效提示
                if (!RegexUtils.isEmail(etEmail.editableText)) {
                    ToastUtils.showShort("请输入有效的邮箱地址")
                    return@setOnClickListener
                }
                // The address is taken as a String snapshot of the field at the moment of the tap.
                viewModel.sendEmail(etEmail.editableText.toString(), subject, attachFile) {
                    // On failure the dialog stays open with the typed address intact, so the user
                    // can retry.
                    if (it) {
                        navController.popBackStack()
                        ToastUtils.showShort("发送成功")
                    } else {
                        ToastUtils.showShort("发送失败")
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here keeps the destroyed views from being retained.
        _binding = null
    }

    companion object {

        /**
         * Arguments are encoded the same way as in ContractDownloadDialog.navigate, so the same
         * three values can be forwarded unchanged.
         */
        fun navigate(
            navController: NavController,
            subject: String,
            attachFile: String,
            email: String
        ) {
            // Arguments are URI-encoded, so reserved query characters in them keep the route
            // intact.
            navController.navigate(
                "contract_email_dialog?subject=${Uri.encode(subject)}&attachFile=${Uri.encode(attachFile)}&email=${Uri.encode(email)}"
            )
        }
    }
}
