/*
 * Shows one page of the home screen's tabbed lists, and the "position" argument picks which list
 * view it builds. Once the view exists, it collects the matching flow from a view model shared
 * with the parent fragment and hands each value to the list's submitData. Row taps come back as
 * adapter positions. The navigate methods read that row's state from the current view and open the
 * matching detail screen. The fragment must be nested inside a parent fragment, because the view
 * model is looked up there.
 */
package com.obvitra.house.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track
import com.obvitra.house.ui.component.XinFangListView
import com.obvitra.house.ui.component.ZiXunListView
import com.obvitra.house.ui.home.component.HomeErShouFangListView
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailFragment
import com.obvitra.house.ui.news.NewsFragment
import com.obvitra.house.ui.state.ZiXunItemUiState
import com.obvitra.house.util.dpToPxInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeListFragment : Fragment() {

    /**
     * This is read from the arguments on every access, so arguments must be set; requireArguments
     * throws otherwise, and a missing key reads as 0, which selects the second-hand list.
     */
    private val position: Int
        get() = requireArguments().getInt("position")

    private val navController: NavController
        get() = findNavController()

    /**
     * The view model is scoped to the parent fragment, so all pages under the same parent share
     * one view model instance and its flows.
     */
    private val viewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each branch passes its own navigate method as the row-click callback, which is why each
        // navigate method can cast the view to that one list type.
        when (position) {
            0 -> {
                // 二手房
                return HomeErShouFangListView(inflater.context, ::navigateToErShouFangDetail).apply {
                    setRecyclerViewPadding(
                        left = dpToPxInt(8f),
                        top = 0,
                        right = dpToPxInt(8f),
                        bottom = dpToPxInt(12f),
                        false,
                    )
                }
            }

            1 -> {
                // 新房
                return XinFangListView(inflater.context, ::navigateToXinFangDetail).apply {
                    setRecyclerViewPadding(
                        left = dpToPxInt(12f),
                        top = 0,
                        right = dpToPxInt(12f),
                        bottom = dpToPxInt(12f),
                        false,
                    )
                }
            }

            2 -> {
                // 资讯
                return ZiXunListView(inflater.context, ::navigateToZiXunDetail).apply {
                    setRecyclerViewPadding(
                        left = dpToPxInt(12f),
                        top = 0,
                        right = dpToPxInt(12f),
                        bottom = dpToPxInt(12f),
                        false,
                    )
                }
            }

            else -> {
                // Any other position falls back to Fragment's default, which gives no view here,
                // so onViewCreated is not called and nothing is collected.
                return super.onCreateView(inflater, container, savedInstanceState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tab's list takes its rows from the home screen's view model (HomeFragment hosts
        // the pages).
        viewLifecycleOwner.lifecycleScope.launch {
            // The match is on the view's runtime type, so the collected flow always follows the
            // branch chosen in onCreateView. collectLatest cancels an unfinished submitData when a
            // newer value arrives, and collection stops with the view lifecycle.
            when (view) {
                is HomeErShouFangListView -> viewModel.erShouFangFlow.collectLatest(view::submitData)
                is XinFangListView -> viewModel.xinFangFlow.collectLatest(view::submitData)
                is ZiXunListView -> viewModel.ziXunUiState.collectLatest(view::submitData)
            }
        }
    }

    private fun navigateToErShouFangDetail(position: Int) {
        // NO_POSITION means the tapped row has no current adapter position, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) return
        // A null state from peek also ends the tap without navigating.
        val state = (view as HomeErShouFangListView).peek(position) ?: return
        HouseDetailFragment.navigate(navController, state.id, state.origin)
    }

    private fun navigateToXinFangDetail(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val state = (view as XinFangListView).peek(position) ?: return
        XinFangDetailFragment.navigate(navController, state.id)
    }

    private fun navigateToZiXunDetail(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val state = (view as ZiXunListView).peek(position) ?: return
        // The "more" row carries no id and opens the full news list instead of a detail page.
        if (state is ZiXunItemUiState.MoreUiState) {
            // 资讯，更多
            navigateToNews()
            return
        }
        // Only the three listed item kinds carry an id, so any other state yields null and the tap
        // does nothing.
        val id = when (state) {
            is ZiXunItemUiState.FirstUiState -> state.id
            is ZiXunItemUiState.SecondUiState -> state.id
            is ZiXunItemUiState.ThirdUiState -> state.id
            else -> null
        } ?: return
        WebRouter.startNewsDetail(navController, id)
    }

    private fun navigateToNews() {
        NewsFragment.navigate(navController)
        // The click is tracked after navigation has been requested, with fixed module and unit
        // codes.
        Track.app_button_click(
            module = "001",
            unit = "001005"
        )
    }
}
