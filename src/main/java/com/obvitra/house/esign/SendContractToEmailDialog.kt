/*
 * Shows a dialog that collects an email address and asks ContractsViewModel to send a named file
 * URL to it. show() builds the fragment with fileName and fileUrl in its arguments, which the
 * getters read back, each falling back to an empty string. When the view is created, the email
 * field is pre-filled from the view model, and the submit button checks the text before calling
 * sendEmail. The dialog closes only when that callback reports success.
 */
package com.obvitra.house.esign

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogContractEmailBinding
import com.obvitra.house.ui.viewmodel.ContractsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class SendContractToEmailDialog : Hilt_SendContractToEmailDialog() {
    private val viewModel by viewModels<ContractsViewModel>()

    private var _binding: DialogContractEmailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding: DialogContractEmailBinding
        get() = _binding!!

    /**
     * Read from the arguments bundle on each access, so the value comes back after the fragment is
     * recreated.
     */
    private val fileName get() = arguments?.getString("fileName") ?: ""
    private val fileUrl get() = arguments?.getString("fileUrl") ?: ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme here is the style set in onCreate, which runs before this dialog is built.
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogContractEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewModel.getReceivingEmail {
                etEmail.setText(it)
            }
            ivClose.setOnClickListener { dismiss() }
            tvSubmit.setOnClickListener {
                // On invalid text, a toast is shown and the handler returns before sendEmail, so
                // no request is made.
                if (!RegexUtils.isEmail(etEmail.editableText)) {
                    ToastUtils.showShort("请输入有效的邮箱地址")
                    return@setOnClickListener
                }
                viewModel.sendEmail(
                    etEmail.editableText.toString(),
                    fileName,
                    fileUrl
                ) {
                    // On failure the dialog stays open, keeping the typed address so the user can
                    // retry.
                    if (it) {
                        dismiss()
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
        // Cleared so the fragment holds no views after they are destroyed; the binding getter
        // throws from here on.
        _binding = null
    }

    companion object {
        fun show(fm: FragmentManager, fileName: String, fileUrl: String) {
            SendContractToEmailDialog().apply {
                arguments = bundleOf("fileName" to fileName, "fileUrl" to fileUrl)
            }.show(fm, null)
        }
    }
}
