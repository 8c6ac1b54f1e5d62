/*
 * Shows search results for the keyword passed as the "id" argument, split into six result pages
 * held in a pager. Tab picks go into the view model, and each category state the view model emits
 * is drawn together with the stored tab index. Each time the view is created, old child pages are
 * removed and a new adapter is attached. The companion navigate builds the route that fills that
 * argument.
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
import com.obvitra.house.ui.search.page.CircleListPageFragment
import com.obvitra.house.ui.search.page.CommunityListPageFragment
import com.obvitra.house.ui.search.page.GoodsListPageFragment
import com.obvitra.house.ui.search.page.HouseListPageFragment
import com.obvitra.house.ui.search.page.NewsListPageFragment
import com.obvitra.house.ui.search.page.QAListPageFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class SearchDetailFragment : Hilt_SearchDetailFragment() {

    /**
     * Scoped to the fragment rather than its view, so the selected tab and pager id outlive a
     * rebuilt view.
     */
    private val viewModel: SearchViewModel by viewModels()

    private val navController: NavController
        get() = findNavController()

    /**
     * Matches the "id" query parameter of the route built in navigate.
     */
    private val keyword: String?
        get() = arguments?.getString("id")

    /**
     * Valid only between onCreateView and onDestroyView; the cast holds because onCreateView
     * returns a SearchDetailScreen.
     */
    private val root: SearchDetailScreen
        get() = requireView() as SearchDetailScreen

    /**
     * A getter, so every read builds six new page instances; the adapter gets a fresh list on each
     * view creation.
     */
    private val fragments: List<Fragment>
        get() = listOf(
            CommunityListPageFragment(),
            HouseListPageFragment(),
            QAListPageFragment(),
            NewsListPageFragment(),
            CircleListPageFragment(),
            GoodsListPageFragment()
        )

    /**
     * Tab changes are written straight to the view model so the next state update can reselect
     * that tab; the search box pops back to the previous screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SearchDetailScreen(
        requireContext(),
        onTabSelected = { viewModel.selectedIndex = it },
        onSearchClick = { navController.popBackStack() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager id comes from the view model, which outlives this view, rather than from the
        // new view.
        root.viewPager2.id = viewModel.viewPager2Id
        root.updateUI(keyword)

        // 删除所有page fragment
        childFragmentManager.fragments.forEach { fragment ->
            childFragmentManager.beginTransaction().remove(fragment).commitNow()
        }

        // Each removal above is committed synchronously, so the child manager is empty by the time
        // this adapter is attached.
        root.setStateAdapter(
            SearchStateAdapter(
                fragment = this@SearchDetailFragment,
                list = fragments
            )
        )

        // Collection runs only while the view lifecycle is at least CREATED; collectLatest drops
        // an unfinished redraw when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.categoryUiState.collectLatest { ui ->
                    root.updateUI(ui, viewModel.selectedIndex)
                }
            }
        }

    }

    companion object {
        // 导航
        fun navigate(navController: NavController, id: String?) {
            // A null id is interpolated as the text "null".
            navController.navigate("search_detail?id=${id}")
        }
    }

}
