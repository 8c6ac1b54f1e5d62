/*
 * Hosts the tabbed popularity screen: the view is built with click and tab callbacks from a lazily
 * created PopularityUiEvents, and the view model's item list and selected index are collected
 * while the view lives. Each list emission rebuilds the pager adapter and refreshes the screen,
 * and each index emission moves the tab and title.
 */
package com.obvitra.house.ui.community.popularity

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PopularityListFragment : Hilt_PopularityListFragment() {
    private val navController
        inline get() = findNavController()
    internal val root: PopularityScreen
        /**
         * Throws outside the view lifecycle; the cast holds because onCreateView returns a
         * PopularityScreen.
         */
        inline get() = requireView() as PopularityScreen

    internal val viewModel: HotCommunityListViewModel by viewModels()

    private var scrollPosition = 0
    /**
     * Lazy, so the NavController is looked up on first use, in onCreateView, after the fragment is
     * attached.
     */
    private val uiEvents by lazy {
        PopularityUiEvents(navController, viewModel)
    }

    companion object {
        fun navigate(navController: NavController, id: String? = null) {
            // A null id is interpolated as the text "null".
            navController.navigate("popularity_list?id=$id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PopularityScreen(inflater.context, uiEvents::onBackClick, uiEvents::onTabSelected, uiEvents::onTabUnselected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so both collectors stop when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { viewModel.uiState.collectLatest {
                    val titles = it.map(HotCommunityListViewModel.PopularityItemUiState::category)
                    val stringId = it.map(HotCommunityListViewModel.PopularityItemUiState::page)
                    // A fresh adapter sized to the item count is built on every emission.
                    val stateAdapter = PopFragmentStateAdapter(this@PopularityListFragment, it.size)
                    root.updateUI(it, stateAdapter)
                } }
                launch { viewModel.selectIndex.collectLatest {
                    root.selectTab(it)
                    // getOrNull gives a null title when the index is past the list, e.g. index 3
                    // of 2 items.
                    val title = viewModel.uiState.value.getOrNull(it)?.category
                    root.updateTitle(title)
                } }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        uiEvents.onDestroyView()
    }
}
