/*
 * Hosts a CircleListPage and feeds it paged search results from the SearchViewModel it shares with
 * its parent fragment. Item clicks go to SearchEvent.onCircleClick. After the view is created, the
 * fragment gives the list a fixed id and collects circleUiState for as long as the view lives.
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
import com.obvitra.house.ui.search.SearchEvent
import jetpack.aac.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CircleListPageFragment : Fragment() {
    /**
     * The ViewModel is scoped to the parent fragment, so this fragment must be nested or
     * requireParentFragment throws.
     */
    private val viewModel by viewModels<SearchViewModel>({ requireParentFragment() })
    private val navController: NavController get() = findNavController()
    /**
     * The cast holds because onCreateView returns a CircleListPage, and it is valid only while the
     * view exists.
     */
    internal inline val root get() = requireView() as CircleListPage

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return CircleListPage(
                context = requireContext(),
                onItemClick = SearchEvent(navController)::onCircleClick
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Android saves a view's state only under its id, so this fixed id lets the grid's scroll
        // position be restored.
        root.recyclerView.id = viewModel.circleRvId
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous suspended submitData as soon as a newer
            // PagingData is emitted.
            viewModel.circleUiState.collectLatest { root.submitData(it) }
        }
    }
}
