/*
 * Hosts a search screen whose tabs follow SearchViewModel state. onCreateView builds a
 * SearchScreen wired to SearchUiEvents callbacks. onViewCreated then collects the view model's tab
 * lists while the view exists and passes each non-empty list to a pager adapter and to the screen.
 * The root getter only works while the view is attached.
 */
package com.obvitra.house.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.viewmodel.SearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class SearchFragmentCopy : Hilt_SearchFragmentCopy() {
    private val viewModel: SearchViewModel by viewModels()

    private val navController: NavController
        get() = findNavController()

    /**
     * Casts the view returned by onCreateView, so reading it before that view exists or after it
     * is destroyed throws.
     */
    private val root: SearchScreen
        get() = requireView() as SearchScreen

    /**
     * Lazy, so it is built on the first bound-reference read in onCreateView, and that one
     * instance serves every callback.
     */
    private val uiEvents: SearchUiEvents by lazy { SearchUiEvents(navController, viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        with(inflater.context) {
            SearchScreen(
                context = this,
                onBackClick = uiEvents::onBackClick,
                onTabSelected = uiEvents::onTabSelected,
                onTabUnselected = uiEvents::onTabUnselected,
                onTabReselected = uiEvents::onTabReselected,
            )
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Created for each new view; only the collector below gives it a list.
        val adapter = SearchFragmentStateAdapter(this)

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the fragment is stopped, and the block is cancelled
            // when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Empty tab lists are skipped so the pager keeps its last content.
                viewModel.uiState
                    .filter { it.isNotEmpty() }
                    .collectLatest {
                        adapter.submitList(it)
                        // selectedTab is read at each emission, so it is passed along with the
                        // list being dispatched; collectLatest cancels an unfinished dispatch when
                        // a newer list arrives.
                        root.dispatchUiState(it, adapter, viewModel.selectedTab)
                    }
            }
        }
    }
}
