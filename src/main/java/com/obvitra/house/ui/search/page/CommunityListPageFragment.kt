/*
 * Shows community search results inside a parent search fragment. The page is built in
 * onCreateView with its clicks routed through SearchUiEvents. onViewCreated then assigns the list
 * its id and feeds it paging data from the view model it shares with the parent.
 */
package com.obvitra.house.ui.search.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.search.SearchUiEvents
import com.obvitra.house.ui.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CommunityListPageFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so every page under that parent sees the same SearchViewModel
     * instance.
     */
    private val viewModel by viewModels<SearchViewModel>(ownerProducer = {
        requireParentFragment()
    })

    private val navController get() = findNavController()

    /**
     * Valid only after onCreateView, whose returned view is always a CommunityListPage; before
     * that, requireView throws.
     */
    private val root get() = (requireView() as CommunityListPage)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SearchUiEvents(navController, viewModel).let {
        CommunityListPage(
            requireContext(),
            onItemClick = it::onCommunityClick
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.recyclerView.id = viewModel.communityRvId
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer paging data arrives, and
            // the view lifecycle scope stops collection when the view is destroyed.
            viewModel.communityUiState.collectLatest {
                root.submitData(it)
            }
        }
    }
}
