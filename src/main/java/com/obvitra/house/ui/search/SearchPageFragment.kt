/*
 * Shows one page of search results. The view model belongs to the parent fragment, so every page
 * shares one instance. The page index comes from the "position" argument and tags the scroll and
 * refresh callbacks that the view sends to SearchUiEvents. When the view is created, the page
 * first gets back its saved scroll position and offset. It then collects that page's data flow and
 * passes each emission to the view.
 */
package com.obvitra.house.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.viewmodel.SearchViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class SearchPageFragment : Fragment() {

    /**
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val viewModel by viewModels<SearchViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private val navController: NavController
        get() = findNavController()

    /**
     * Lazy, so the navigation controller is only looked up on first use, once the fragment is
     * attached.
     */
    private val uiEvents by lazy { SearchUiEvents(navController, viewModel) }

    private val root: SearchPageView
        get() = requireView() as SearchPageView

    /**
     * Falls back to -1 when no "position" argument was given.
     */
    private val page get() = arguments?.getInt("position") ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        return SearchPageView(
            context = ctx,
            uiEvents::onItemClick,
            { pos, offset -> uiEvents.onScrolled(page, pos, offset) },
            { uiEvents.onRefresh(page) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root.setPair(viewModel.positionOf(page) to viewModel.offsetOf(page))

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer data arrives. A null flow
            // collects nothing. The launch is tied to the view lifecycle, so collection stops when
            // the view is destroyed.
            viewModel.pagerFlow(page)?.collectLatest { data ->
                root.submitData(data)
            }
        }
    }
}
