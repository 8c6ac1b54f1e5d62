/*
 * Shows the news list page inside a parent search fragment and shares that parent's
 * SearchViewModel. The view is built with a click handler that routes news clicks through
 * navigation, the list gets an id from the view model, and then paged news from the view model is
 * fed into the page for as long as the view exists.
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

class NewsListPageFragment: Fragment() {
    // Shared with the parent fragment
    private val viewModel: SearchViewModel by viewModels(ownerProducer = ::requireParentFragment)
    private val navController: NavController get() = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new events object is created for each view, tied to the current NavController and the
        // shared view model.
        val events = SearchUiEvents(navController, viewModel)
        return NewsListPage(requireContext(), events::onNewsClick)
    }

    /**
     * requireView throws outside the span from onCreateView to onDestroyView, so use this only
     * while the view exists.
     */
    internal val root get() = requireView() as NewsListPage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Android saves a view's state only under its id, so the list takes its id from the shared
        // view model.
        root.recyclerView.id = viewModel.newsRvId
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when newer paging data arrives, and the
            // view lifecycle scope stops collection when the view is destroyed.
            viewModel.newsUiState.collectLatest { root.submitData(it) }
        }
    }
}
