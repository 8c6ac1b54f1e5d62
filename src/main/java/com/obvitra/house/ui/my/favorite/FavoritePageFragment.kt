/*
 * Shows one tab of a favorites list as a paged RecyclerView, with the tab chosen by the "label"
 * argument. The ViewModel belongs to the parent fragment, so sibling tabs share one uiState.
 * onViewCreated picks the page flow whose index in state.tabs matches this label and feeds it to
 * the adapter. The adapter's two callbacks lead to one of three outcomes: marking a single row for
 * un-collecting, un-collecting through the ViewModel, or opening a detail screen chosen by type
 * and state.
 */
package com.obvitra.house.ui.my.favorite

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
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.viewmodel.FavoriteViewModel
import kotlinx.coroutines.flow.collectLatest

class FavoritePageFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this fragment must be hosted inside another fragment or
     * requireParentFragment throws.
     */
    private val viewModel by viewModels<FavoriteViewModel>(::requireParentFragment)

    private val navController: NavController get() = findNavController()
    /**
     * The cast only works between onCreateView and onDestroyView, because view is null outside
     * that window.
     */
    private val pageLayout get() = view as PageLayout
    private val recyclerView get() = pageLayout.recyclerView
    private val label get() = arguments?.getString("label")
    /**
     * Any other label, including null, falls back to "121001".
     */
    private val type get() = if (label == "租房") "121002" else "121001"

    private val favoriteAdapter = FavoriteAdapter(removeAction@{ view ->
        val holder = recyclerView.findContainingViewHolder(view) ?: return@removeAction true
        val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?: return@removeAction true

        val adapter = holder.bindingAdapter as FavoriteAdapter
        val favorite = adapter.peek(pos) ?: return@removeAction true

        // 修改上一条显示状态
        adapter.snapshot().items.forEachIndexed { index, item ->
            if (index != pos && item.isUnCollect) {
                item.isUnCollect = false
                adapter.notifyItemChanged(index)
            }
        }

        // Together with the loop above, this keeps at most one row flagged; for example, if row 2
        // is flagged and row 5 is acted on, row 2 is cleared and row 5 is flagged.
        if (!favorite.isUnCollect) {
            favorite.isUnCollect = true
            adapter.notifyItemChanged(pos)
        }
        return@removeAction true
    }, click@{ view ->
        val holder = recyclerView.findContainingViewHolder(view) ?: return@click
        val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?: return@click

        val adapter = holder.bindingAdapter as FavoriteAdapter
        val favorite = adapter.snapshot().items[pos]

        when (view.id) {

            R.id.tv_un_collect,
            R.id.tv_delete -> {
                // A null houseId is sent as an empty string.
                unCollect(favorite.houseId ?: "")
            }

            R.id.layout_un_collect -> {
                if (favorite.isUnCollect) {
                    favorite.isUnCollect = false
                    adapter.notifyItemChanged(pos)
                }
            }

            else -> {
                // With type "121002", any state except "111003" opens the web detail; only that
                // state falls through to the native check below.
                if (type == "121002" && favorite.state != "111003") {
                    WebRouter.start1228RentDetail(navController, favorite.houseId)
                    return@click
                }

                // Clicks on rows with any of these five states do nothing.
                if (favorite.state != "002005"
                        && favorite.state != "002006"
                        && favorite.state != "002008"
                        && favorite.state != "002009"
                        && favorite.state != "002010"
                ) {
                    HouseDetailFragment.navigate(navController, favorite.houseId, favorite.origin)
                }
            }

        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return PageLayout(requireContext(), favoriteAdapter).apply {
            // A generated id keeps each page's view id distinct.
            this.id = View.generateViewId()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels the previous page flow when a new uiState arrives. If
                // label is not in tabs, indexOf returns -1, getOrNull yields null, and nothing is
                // submitted.
                viewModel.uiState.collectLatest { state ->
                    state.pages
                        .getOrNull(state.tabs.indexOf(label))
                        ?.collectLatest { data -> favoriteAdapter.submitData(data) }
                }
            }
        }
    }

    private fun unCollect(houseId: String) {
        // Failed results are ignored. On success, refresh reloads the paged data so the removed
        // house drops out of the list.
        viewModel.unCollect(houseId).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showShort("取消收藏成功")
                favoriteAdapter.refresh()
            }
        }
    }

}
