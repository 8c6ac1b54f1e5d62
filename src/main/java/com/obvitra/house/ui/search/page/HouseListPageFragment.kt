/*
 * Shows a HouseListPage inside a parent fragment and shares that parent's SearchViewModel.
 * onCreateView builds the page and sends item clicks through SearchUiEvents. onViewCreated gives
 * the list a view-model-supplied id, then streams houseUiState into the page for as long as the
 * view lives.
 */
package com.obvitra.house.ui.search.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.search.SearchUiEvents
import com.obvitra.house.ui.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HouseListPageFragment : Fragment() {

    private val navController: NavController get() = findNavController()
    /**
     * Scoped to the parent fragment, so sibling pages under the same parent get the same
     * SearchViewModel instance.
     */
    private val viewModel: SearchViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    /**
     * requireView throws outside the onCreateView–onDestroyView window, so use root only while the
     * view exists.
     */
    internal val root get() = requireView() as HouseListPage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val uiEvents = SearchUiEvents(navController, viewModel)
        return HouseListPage(requireContext()) {
            uiEvents.onHouseClick(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fixed id lets the view system save and restore this RecyclerView's state under the
        // same key.
        root.recyclerView.id = viewModel.houseRvId
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submitData when new paging data arrives, and the
            // view lifecycle scope stops collection when the view is destroyed.
            viewModel.houseUiState.collectLatest {
                root.submitData(it)
            }
        }
    }
}
