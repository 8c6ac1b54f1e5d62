/*
 * Shows a bottom-sheet dialog that lets the user copy a contract attachment link or go on to email
 * it. The subject, attachFile and email values travel as query arguments on the route built by
 * navigate, and the getters below read them back from the fragment arguments. Each action button
 * first pops this dialog. Copy link then puts attachFile on the clipboard, and Send to email opens
 * ContractEmailDialog with the same three values. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.my.contract

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogContractDownloadBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ContractDownloadDialog : Hilt_ContractDownloadDialog() {

    /**
     * Non-null only from onCreateView until onDestroyView, and reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: DialogContractDownloadBinding? = null
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    /**
     * Each getter reads the arguments again on every access and falls back to an empty string when
     * the argument is missing.
     */
    private val subject get() = arguments?.getString("subject") ?: ""
    private val attachFile get() = arguments?.getString("attachFile") ?: ""
    private val email get() = arguments?.getString("email") ?: ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onCreate runs before this, so this.theme already holds the translucent style set there.
        return FSHDialog(requireContext(), this.theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created to take effect, which is why it sits in
        // onCreate rather than later.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogContractDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Keep the content above the system navigation bar
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The bottom padding equals the system-bar inset, so a 48px navigation bar gives
                // 48px of padding. The insets are returned unconsumed.
                root.updatePadding(bottom = systemBars.bottom)
                insets
            }
            // A tap that lands on the root rather than on a clickable child dismisses the sheet.
            root.setOnClickListener { navController.popBackStack() }
            tvCopyLink.setOnClickListener {
                navController.popBackStack()
                // The clipboard is reached through the clicked view's context, not through the
                // fragment.
                it.context.copyLink(attachFile)
            }
            tvSendToEmail.setOnClickListener {
                navController.popBackStack()
                // Because this dialog is popped first, the email dialog takes its place on the
                // back stack instead of sitting above it.
                ContractEmailDialog.navigate(navController, subject, attachFile, email)
            }
            tvCancel.setOnClickListener { navController.popBackStack() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the destroyed view hierarchy is no longer held by the
        // fragment.
        _binding = null
    }

    /**
     * If the clipboard service is unavailable, the function returns silently and shows no toast.
     */
    private fun Context.copyLink(text: String) {
        val clipboardManager =
            ContextCompat.getSystemService(this, ClipboardManager::class.java) ?: return
        clipboardManager.setPrimaryClip(ClipData.newPlainText("复制链接", text))
        // An empty attachFile still replaces the clipboard with an empty clip, but no success
        // toast is shown for it.
        if (clipboardManager.hasPrimaryClip() && text.isNotEmpty()) {
            ToastUtils.showShort("复制成功")
        }
    }

    companion object {

        /**
         * For example, an attachFile of "a b&c" goes into the route as "a%20b%26c".
         */
        fun navigate(
            navController: NavController,
            subject: String,
            attachFile: String,
            email: String
        ) {
            // Values are encoded before they are put into the route, so an '&', '?' or '=' inside
            // any of them stays within its own query argument.
            navController.navigate(
                "contract_download_dialog?subject=${Uri.encode(subject)}" +
                    "&attachFile=${Uri.encode(attachFile)}&email=${Uri.encode(email)}"
            )
        }
    }
}
