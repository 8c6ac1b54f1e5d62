/*
 * Builds its view in code as a FrameLayout: HomeCoordinatorLayout fills it, and SearchMsgView is
 * laid over the top. onCreateView wires the callbacks into HomeViewModel and HomeUiEvents.
 * onViewCreated then collects the view model's section flows into the coordinator while the view
 * is at least STARTED. The search bar's measured height ties the parts together: it sets the
 * header's collapsed height and the scroll threshold for MainActivity's back-to-top control. The
 * two view fields are valid only from onCreateView to onDestroyView.
 */
package com.obvitra.house.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.ui.home.component.HomeCoordinatorLayout
import com.obvitra.house.ui.home.component.SearchMsgView
import com.obvitra.house.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The home tab (graph `home/index`, 「首页」): the header (banner, 金刚区, market, 大咖说房) and the
 * tabs 二手房 / 新房 / 资讯 from [HomeViewModel]'s section states, with the selected tab's list
 * ([HomeListFragment]) under them, and the search bar and message button over it. Clicks go
 * through [HomeUiEvents].
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    private val viewModel: HomeViewModel by viewModels()

    /**
     * A getter, so the controller is looked up on each access rather than stored.
     */
    private val navController: NavController get() = findNavController()

    private var coordinatorLayout: HomeCoordinatorLayout? = null
    private var searchMsgView: SearchMsgView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val uiEvents = HomeUiEvents(navController, viewModel)
        // The remembered banner page is read once, here. Later page changes flow back through
        // onBannerPageSelected, so a re-created view starts from the page the view model holds.
        val coordinator = HomeCoordinatorLayout(
            context,
            selectedBannerPage = viewModel.selectedBannerPage.value,
            onBannerPageSelected = viewModel::setSelectedBannerPage,
            onBannerClick = uiEvents::navigateToBannerDetail,
            onJinGangQuItemClick = uiEvents::navigateToJinGangQu,
            onMarketClick = uiEvents::navigateToMarket,
            onDaKaClick = uiEvents::navigateToDaKa,
            onDaKaItemClick = uiEvents::navigateToDaKaDetail,
            onTabClick = viewModel::updateTabIndex,
            // The bar turns opaque as the header scrolls under it; once the header has scrolled
            // past the bar's height the bottom bar offers "back to top".
            onOffsetChange = { _, verticalOffset ->
                val bar = searchMsgView
                if (bar != null && bar.height > 0) {
                    // AppBarLayout offsets are zero or negative as the header scrolls up, and
                    // updateAlpha receives the raw value. For a bar 150px tall, an offset of -200
                    // gives 200 > 150 and shows back-to-top; an offset of -100 hides it.
                    bar.updateAlpha(verticalOffset)
                    if (-verticalOffset > bar.height) {
                        (activity as? MainActivity)?.showHomeTop()
                    } else {
                        (activity as? MainActivity)?.hideHomeTop()
                    }
                }
            },
            onPageSelect = viewModel::updateTabIndex,
        )
        // The page count is read from tabUiState's current list on each call, so the pager follows
        // the tab list the view model holds. Each page receives only its position as an argument.
        coordinator.setAdapter(object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = viewModel.tabUiState.value.list.size

            override fun createFragment(position: Int): Fragment =
                HomeListFragment().apply { arguments = bundleOf("position" to position) }
        })
        val bar = SearchMsgView(
            context,
            onLocationClick = uiEvents::navigateToEnv,
            onSearchClick = uiEvents::navigateToSearch,
            onNotifyClick = uiEvents::navigateToNotify,
        )
        // The header collapses to the bar's height, keeping the tabs under it.
        bar.doOnLayout { coordinator.setCollapsedHeight(it.height) }
        coordinatorLayout = coordinator
        searchMsgView = bar
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The bar is added second, so it draws over
        // the coordinator.
        return FrameLayout(context).apply {
            addView(coordinator, FrameLayout.LayoutParams(-1, -1))
            addView(bar, FrameLayout.LayoutParams(-1, -2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These return early only when onCreateView did not set the fields.
        val coordinator = coordinatorLayout ?: return
        val bar = searchMsgView ?: return

        // Bottom padding tracks the bottom navigation's height, so the content ends above it.
        mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, it)
        }

        (activity as? MainActivity)?.setOnScrollToHomeTopListener {
            coordinator.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
            // restarts them on return. Each flow gets its own child coroutine, so one collect that
            // never completes does not block the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.bannerUiState.collect(coordinator::dispatchUiState) }
                launch { viewModel.jinGangQuUiState.collect(coordinator::dispatchUiState) }
                launch { viewModel.marketUiState.collect(coordinator::dispatchUiState) }
                launch { viewModel.daKaUiState.collect(coordinator::dispatchUiState) }
                launch { viewModel.tabUiState.collect(coordinator::dispatchUiState) }
                launch {
                    viewModel.notifyNumUiState.collect {
                        bar.updateUiState(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        viewModel.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. Callbacks above read searchMsgView when they fire, so
        // after this point they find null and do nothing.
        coordinatorLayout = null
        searchMsgView = null
    }
}
