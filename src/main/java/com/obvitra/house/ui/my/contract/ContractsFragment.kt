/*
 * Shows the user's contracts as a paged list. The view model's `uiState` flow is fed into
 * `ContractListAdapter` for as long as the view exists, and an empty label appears whenever the
 * loaded pages hold no rows. Each row can open a zoomable preview of its attachment URLs, or open
 * the download dialog with the contract's name, download URL and email. The binding is valid only
 * between `onCreateView` and `onDestroyView`.
 */
package com.obvitra.house.ui.my.contract

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.databinding.FragmentContractsBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.ContractsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ContractsFragment : Hilt_ContractsFragment() {
    private var _binding: FragmentContractsBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView`.
     */
    private val binding: FragmentContractsBinding get() = _binding!!

    private val navController: NavController get() = findNavController()
    private val viewModel: ContractsViewModel by viewModels()
    /**
     * The adapter lives as long as the fragment, not just its view. Null fields become an empty
     * list or an empty string, and the preview always starts at the first attachment.
     */
    private val contractListAdapter = ContractListAdapter(
        onPreview = { item ->
            ZoomHelper.start(requireContext(), item.httpAttUrlList ?: emptyList(), 0)
        }, onDownload = { item ->
            ContractDownloadDialog.navigate(
                navController = navController,
                subject = item.name.orEmpty(),
                attachFile = item.httpDownloadUrl.orEmpty(),
                email = item.email.orEmpty(),
            )
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContractsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Status bar inset goes to the app bar, navigation bar inset to the root.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.updatePadding(top = systemBars.top)
                root.updatePadding(bottom = systemBars.bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
        binding.toolbar.setupWithNavController(navController)
        binding.recyclerView.adapter = contractListAdapter
        contractListAdapter.addOnPagesUpdatedListener {
            // This runs only after a page update, so the label stays as laid out until the first
            // load completes.
            binding.tvEmpty.isVisible = contractListAdapter.itemCount == 0
        }
        // Tying collection to `viewLifecycleOwner` stops it in `onDestroyView`. `collectLatest`
        // cancels a suspended `submitData` when newer `PagingData` arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest(contractListAdapter::submitData)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view.
        _binding = null
    }

    companion object {
        fun navigate(navController: NavController) {
            navController.navigate("contract_list", getNavOptions())
        }
    }
}
