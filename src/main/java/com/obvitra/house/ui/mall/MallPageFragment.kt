/*
 * Fills one mall pager page with a GoodsListView and sends its clicks, banner changes, refreshes
 * and scrolls to the parent MallFragment's uiEvents, tagged with this page's index. The page
 * shares MallViewModel with the parent and collects the state flow for its own index. It then
 * passes each list to the view, along with the stored scroll position, offset and banner for that
 * page.
 */
package com.obvitra.house.ui.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvitra.house.ui.mall.detail.GoodsListView
import com.obvitra.house.ui.viewmodel.MallViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MallPageFragment : Fragment() {

    // Shared with the parent fragment
    val viewModel by viewModels<MallViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * This is lazy because the parent fragment can only be looked up once this fragment is
     * attached, and the cast fails if the parent is not a MallFragment.
     */
    private val uiEvents by lazy {
        (requireParentFragment() as MallFragment).uiEvents
    }

    val root
        get() = requireView() as GoodsListView

    /**
     * Without arguments this is -1, so getOrNull finds no state and nothing is collected.
     */
    val page: Int
        get() = arguments?.getInt("position") ?: -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = GoodsListView(
        context = inflater.context,
        onBannerClick = uiEvents::onBannerClick,
        onGoodsClick = uiEvents::onGoodsClick,
        onBannerSelected = { i -> uiEvents.onBannerSelected(page, i) },
        onPageRefresh = { uiEvents.onPageRefresh(page) },
        onScrolledAction = { x, y -> uiEvents.onScrolled(page, x, y) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection follows the view lifecycle and stops when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The page list is read once for each collection start, so a page not yet in
                // uiState gets no updates until collection restarts.
                viewModel.uiState.value.getOrNull(page)?.pageUiState?.collectLatest { list ->
                    root.submitList(
                        list,
                        viewModel.positionOf(page),
                        viewModel.offsetOf(page),
                        viewModel.bannerOf(page)
                    )
                }
            }
        }
    }
}
