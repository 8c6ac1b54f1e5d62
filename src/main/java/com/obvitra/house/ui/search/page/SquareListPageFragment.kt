/*
 * Shows a SquareListPage as a page inside a parent search fragment and shares that parent's
 * SearchViewModel. Circle clicks go through SearchUiEvents, which holds both the navigation
 * controller and the view model. Once the view exists, the recycler's id comes from the view model
 * and each circle state is pushed into the page.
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

class SquareListPageFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so sibling pages share one instance; throws if there is no
     * parent fragment.
     */
    private val viewModel by viewModels<SearchViewModel>(::requireParentFragment)

    private val navController get() = findNavController()

    internal val root get() = requireView() as SquareListPage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val events = SearchUiEvents(navController, viewModel)
        return SquareListPage(requireContext(), events::onCircleClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set in onViewCreated, which runs before the fragment restores view state; Android saves
        // and restores that state by view id.
        root.recyclerView.id = viewModel.circleRvId
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a submit still in progress when a newer state arrives, and the
            // view lifecycle scope stops collection when the view is destroyed.
            viewModel.circleUiState.collectLatest { root.submitData(it) }
        }
    }
}
