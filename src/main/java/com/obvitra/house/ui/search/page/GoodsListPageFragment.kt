/*
 * Shows a paged goods list inside a parent fragment. It builds a GoodsListPage view, routes item
 * clicks through SearchUiEvents, and streams paging data from the parent's SearchViewModel into
 * that view. onViewCreated relies on root, which casts requireView(), so it only works once
 * onCreateView has returned the page.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class GoodsListPageFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so every page under the same parent shares one
     * SearchViewModel and its paging state.
     */
    private val viewModel by viewModels<SearchViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private val navController: NavController
        get() = findNavController()

    private val root: GoodsListPage
        get() = requireView() as GoodsListPage

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return GoodsListPage(
            requireContext(),
            SearchUiEvents(navController, viewModel)::onGoodsClick
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册RecyclerView id，Activity Recreate时，RecyclerView的Adapter会保持数据，
        root.recyclerView.id = viewModel.goodsRvId
        //收集数据
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a pending submitData when newer paging data arrives, and
            // collection stops with the view lifecycle.
            viewModel.goodsUiState.collectLatest { pagingData ->
                root.submitData(pagingData)
            }
        }

    }
}
