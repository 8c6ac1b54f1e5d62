/*
 * Shows search results for a keyword as a pager of category tabs. The fragment builds its
 * SearchScreen view in code and sends back clicks to the navigation stack, and tab clicks and page
 * swipes to the view model's tab index. Once the view exists, each category state from the view
 * model rebuilds the pager, one SearchListFragment per category. The companion navigate builds the
 * route that opens this screen.
 */
package com.obvitra.house.ui.search

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment() {
    private val viewModel by viewModels<SearchViewModel>()

    private val navController get() = findNavController()
    /**
     * requireView throws outside the view lifecycle, so root is only usable between onCreateView
     * and onDestroyView.
     */
    private val root get() = requireView() as SearchScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SearchScreen(
            inflater.context,
            onBackClick = navController::popBackStack,
            onTabClick = viewModel::updateTabIndex,
            onPageSelect = viewModel::updateTabIndex
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root.setTitle(viewModel.keyword)

        // Every emission replaces the adapter, so all pages are recreated from the new state.list.
        viewModel.categoryUiState.asLiveData().observe(viewLifecycleOwner) { state ->
            root.setAdapter(DefaultPageAdapter(this, state.list))
            root.dispatchUiState(state)
        }
    }

    private class DefaultPageAdapter(
        fragment: Fragment,
        private val list: List<String>,
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = list.size
        override fun createFragment(position: Int): Fragment {
            val value: String = list[position]
            return SearchListFragment().apply {
                // Each page receives its category string under the key "category".
                arguments = bundleOf("category" to value)
            }
        }
    }

    companion object {
        fun navigate(navController: NavController, keyword: String?, category: String? = null) {
            val builder = Uri.Builder()
                .path("search_detail")
            // Null or blank values add no parameter, so keyword "sofa" with no category gives
            // "search_detail?keyword=sofa".
            if (!keyword.isNullOrBlank()) builder.appendQueryParameter("keyword", keyword)
            if (!category.isNullOrBlank()) builder.appendQueryParameter("category", category)
            navController.navigate(builder.toString())
        }
    }
}
