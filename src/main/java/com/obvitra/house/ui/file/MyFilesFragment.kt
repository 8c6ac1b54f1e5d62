/*
 * Shows the user's file list in a MyFilesScreen view built in code, and wires its row callbacks to
 * navigation, the clipboard and the view model. Data from viewModel.flow is submitted to the
 * screen, and showViewAll drives the screen's UI state; both are tied to the view lifecycle. Each
 * row callback ignores NO_POSITION, reads the item through root.peek, marks it read, then routes
 * by suffixType.
 */
package com.obvitra.house.ui.file

import android.content.ClipData
import androidx.fragment.app.Fragment
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.my.contract.ContractDownloadDialog
import com.obvitra.house.ui.web.WebFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class MyFilesFragment : Hilt_MyFilesFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives recreation of the view.
     */
    private val viewModel: MyFilesViewModel by viewModels()
    private val navController get() = findNavController()
    /**
     * Casts the view returned by onCreateView, so reading it before that view exists or after it
     * is destroyed throws.
     */
    private val root: MyFilesScreen get() = requireView() as MyFilesScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MyFilesScreen(
            inflater.context,
            onBackClick = { navController.popBackStack() },
            onItemClick = { position ->
                if (position == RecyclerView.NO_POSITION) return@MyFilesScreen
                root.peek(position)?.let {
                    viewModel.markRead(it.id)
                    // Files of suffix type "172004" are opened as web pages
                    if(it.suffixType=="172004"){
                        WebFragment.navigate(navController, it.fileSrc)
                    }else{
                        ContractDownloadDialog.navigate(navController, it.fileName, it.fileSrc, "")
                    }

                }
            },
            onCopyClick = { position -> if (position != RecyclerView.NO_POSITION) copyLink(requireContext(), root.peek(position)?.fileSrc ?: "") },
            onDownloadClick = { position ->
                if (position == RecyclerView.NO_POSITION) return@MyFilesScreen
                root.peek(position)?.let {
                    viewModel.markRead(it.id)
                    if(it.suffixType=="172004"){
                        WebFragment.navigate(navController, it.fileSrc)
                    }else{
                        // Unlike the row click, which opens non-web files in
                        // ContractDownloadDialog, this button opens them in PdfFragment, passing
                        // the source before the name.
                        PdfFragment.navigate(navController, it.fileSrc, it.fileName)
                    }

                }
            },
            onViewAllClick = { viewModel.clearFileType() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so root is
        // read only while a view exists.
        viewModel.showViewAll.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchUiState(it)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels the block still running for an older value when a newer one
            // arrives.
            viewModel.flow.collectLatest { root.submitData(it) }
        }
    }

    private fun copyLink(context: Context, url: String) {
        ContextCompat.getSystemService(context, ClipboardManager::class.java)?.let { manager ->
            manager.setPrimaryClip(ClipData.newPlainText("复制链接", url))
            // The toast shows only for a non-empty url; a null item or fileSrc still sets an empty
            // clip.
            if (manager.hasPrimaryClip() && url.isNotEmpty()) {
                ToastUtils.showShort("复制成功")
            }
        }
    }

    companion object {
        fun navigate(navController: NavController, fileType: String? = null) {
            // A fileType of "x" gives route "download_list?fileType=x"; null gives plain
            // "download_list".
            navController.navigate(fileType?.let { "download_list?fileType=$it" } ?: "download_list", navOptions, null)
        }
    }
}
