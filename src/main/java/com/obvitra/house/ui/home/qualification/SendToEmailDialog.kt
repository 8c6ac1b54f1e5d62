/*
 * Shows a full-screen translucent dialog with an email field, checks the entered address and asks
 * QualificationViewModel to send the result for the application id taken from the arguments. The
 * arguments are read on every access rather than cached, and the field is prefilled only when the
 * dialog is first created. Each submit tap starts its own request. Its LiveData result either
 * dismisses the dialog or keeps it open and shows the error text.
 */
package com.obvitra.house.ui.home.qualification

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogSendToEmailBinding
import com.obvitra.house.ui.viewmodel.QualificationViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sends an application's qualification result to an email address. Opened by
 * QualificationStateFragment with "apply_id" and the stored receiving "email", which prefills the
 * field.
 */
@AndroidEntryPoint(DialogFragment::class)
class SendToEmailDialog : Hilt_SendToEmailDialog() {
    private val viewModel by viewModels<QualificationViewModel>()

    private var _binding: DialogSendToEmailBinding? = null
    private val binding: DialogSendToEmailBinding
        get() = _binding!!

    /**
     * Read from the arguments on each access; a missing key yields an empty string rather than
     * null.
     */
    private val applyId get() = arguments?.getString("apply_id") ?: ""
    private val email get() = arguments?.getString("email") ?: ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is an FSHDialog built with the theme set by setStyle, so setStyle in onCreate
        // must run first, as the fragment lifecycle guarantees.
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent, title-less theme; this is the value that onCreateDialog passes on as
        // theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSendToEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Prefill only on first creation: after a configuration change the EditText restores
            // what the user typed, and setting the email again would overwrite it.
            if (savedInstanceState == null) {
                etEmail.setText(email)
            }
            ivClose.setOnClickListener { dismiss() }
            tvSubmit.setOnClickListener {
                // An address that fails the regex check shows a toast and sends nothing.
                if (!RegexUtils.isEmail(etEmail.editableText)) {
                    ToastUtils.showShort("请输入有效的邮箱地址")
                    return@setOnClickListener
                }
                // Each tap starts its own request and observer. The observer is tied to the view
                // lifecycle, so a result arriving after the view is destroyed is not delivered.
                viewModel.sendToEmail(applyId, etEmail.editableText.toString())
                    .observe(viewLifecycleOwner) {
                        // On success the dialog is dismissed and then a toast is shown. On failure
                        // the dialog stays open and shows the exception's message, or a generic
                        // failure text when there is none.
                        if (it.isSuccess) {
                            dismiss()
                            ToastUtils.showShort("发送成功")
                        } else {
                            ToastUtils.showShort(it.exceptionOrNull()?.message ?: "发送失败")
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
