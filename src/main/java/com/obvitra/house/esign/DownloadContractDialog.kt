/*
 * Bottom-sheet style dialog that offers to copy a contract's download link or to send the contract
 * by email. The caller opens it through show, which puts the file name and URL into the arguments;
 * getters read them back whenever a button is tapped.
 */
package com.obvitra.house.esign

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogContractDownloadBinding
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class DownloadContractDialog : Hilt_DownloadContractDialog() {
    private var _binding: DialogContractDownloadBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so that the style is set before onCreateDialog reads theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogContractDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Pads the bottom by the system-bar inset so the buttons clear the navigation bar, and
            // passes the insets on unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                root.updatePadding(bottom = navigationBarInsets.bottom)
                insets
            }
            root.setOnClickListener { dismiss() }
            tvCopyLink.setOnClickListener {
                dismiss()
                // A null context, when the fragment is already detached, skips the copy without an
                // error.
                context?.let {
                    copyLink(it, fileUrl)
                }
            }
            tvSendToEmail.setOnClickListener {
                // Uses parentFragmentManager so the email dialog does not belong to this dialog,
                // which closes right after.
                SendContractToEmailDialog.show(parentFragmentManager, fileName, fileUrl)
                dismiss()
            }
            tvCancel.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 复制一段文本到剪贴板
     */
    private fun copyLink(context: Context, text: String) {
        // Returns quietly when no clipboard service is available.
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java) ?: return
        val clip = ClipData.newPlainText("复制链接", text)
        clipboard.setPrimaryClip(clip)
        // An empty link is still copied, but no toast is shown.
        if (clipboard.hasPrimaryClip() && text.isNotEmpty()) {
            ToastUtils.showShort("复制成功")
        }
    }

    /**
     * A missing argument or missing key gives an empty string, not null.
     */
    private val fileName get() = arguments?.getString("fileName") ?: ""
    private val fileUrl get() = arguments?.getString("fileUrl") ?: ""

    companion object {
        /**
         * @param fileName  文件名称
         * @param fileUrl   文件下载链接地址
         */
        fun show(fm: FragmentManager, fileName: String, fileUrl: String) {
            // Passes a null tag, so each call adds another instance.
            DownloadContractDialog()
                .apply {
                    arguments = bundleOf(
                        "fileName" to fileName,
                        "fileUrl" to fileUrl
                    )
                }
                .show(fm, null)
        }
    }
}
