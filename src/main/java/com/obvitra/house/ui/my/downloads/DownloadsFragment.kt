/*
 * Shows the user's list of downloadable files. It builds a DownloadsScreen view in code and feeds
 * it PagingData collected from DownloadViewModel. When a download button is tapped, it marks that
 * item read and opens ContractDownloadDialog with the item's file name and source. Other screens
 * reach it through the companion's navigate call.
 */
package com.obvitra.house.ui.my.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.my.contract.ContractDownloadDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class DownloadsFragment : Hilt_DownloadsFragment() {
    private val navController get() = findNavController()
    /**
     * The cast uses requireView(), so it only works while the view exists; the click lambdas below
     * read it only after onCreateView has returned.
     */
    private val root get() = requireView() as DownloadsScreen
    private val viewModel: DownloadViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = DownloadsScreen(
        context = inflater.context,
        onBackClick = { navController.popBackStack() },
        onDownloadClick = { position ->
            root.peek(position)?.also {
                // The item is marked read before the dialog opens, so the read state is recorded
                // even if the user dismisses the dialog.
                viewModel.markRead(it.id)
                ContractDownloadDialog.navigate(
                    navController = navController,
                    subject = it.fileName,
                    attachFile = it.fileSrc,
                    email = ""
                )
            }
        },
        onItemClick = {}
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels an unfinished suspending submitData when a newer PagingData
            // arrives, so only the latest stream is applied.
            viewModel.uiState.collectLatest { root.submitData(it) }
        }
    }

    companion object {
        fun navigate(navController: NavController) {
            // Navigation uses the route string, which has to match the route declared for this
            // screen in the navigation graph.
            navController.navigate(
                "download_list", getNavOptions(), null
            )
        }
    }
}
