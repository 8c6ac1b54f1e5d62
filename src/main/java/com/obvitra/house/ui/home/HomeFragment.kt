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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvitra.house.app.MainActivity
import com.obvitra.house.ui.home.component.SearchMsgView
import com.obvitra.house.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The home tab (graph `home/index`, 「首页」): the header (banner, 金刚区, market, 大咖说房), the
 * recommended rows and the footer from [HomeViewModel.uiState] in one staggered list, with the
 * search bar and message button over it. Clicks go through [HomeUiEvents].
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    private val viewModel: HomeViewModel by viewModels()

    private val navController: NavController get() = findNavController()

    private var recyclerView: RecyclerView? = null
    private var searchMsgView: SearchMsgView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val uiEvents = HomeUiEvents(navController, viewModel)
        val adapter = HomeListAdapter(
            selectedBannerPage = viewModel.selectedBannerPage.value,
            onBannerPageSelected = viewModel::setSelectedBannerPage,
            onBannerClick = uiEvents::navigateToBannerDetail,
            onJinGangQuItemClick = uiEvents::navigateToJinGangQu,
            onMarketClick = uiEvents::navigateToMarket,
            onDaKaClick = uiEvents::navigateToDaKa,
            onDaKaItemClick = uiEvents::navigateToDaKaDetail,
            onTabClick = viewModel::updateTabIndex,
            onLeftClick = { uiEvents.navigateToDingPan(0) },
            onRightTopClick = { uiEvents.navigateToDingPan(1) },
            onRightBottomClick = { uiEvents.navigateToDingPan(2) },
            onItemClick = uiEvents::onItemClick,
            onBannerClick_ = uiEvents::onBannerClick,
            navigateToHouse = uiEvents::navigateToHouse,
            navigateToNews = uiEvents::navigateToNews,
        )
        val list = RecyclerView(context).apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            this.adapter = adapter
        }
        val bar = SearchMsgView(
            context,
            onLocationClick = uiEvents::navigateToEnv,
            onSearchClick = uiEvents::navigateToSearch,
            onNotifyClick = uiEvents::navigateToNotify,
        )
        recyclerView = list
        searchMsgView = bar
        return FrameLayout(context).apply {
            addView(list, FrameLayout.LayoutParams(-1, -1))
            addView(bar, FrameLayout.LayoutParams(-1, -2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = recyclerView ?: return
        val bar = searchMsgView ?: return

        mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, it)
        }

        (activity as? MainActivity)?.setOnScrollToHomeTopListener {
            list.smoothScrollToPosition(0)
        }

        // The bar turns opaque as the list scrolls under it; once the header has scrolled past
        // the bar's height the bottom bar offers "back to top".
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = recyclerView.computeVerticalScrollOffset()
                if (bar.height > 0) {
                    bar.updateAlpha(-offset)
                }
                if (offset > bar.height) {
                    (activity as? MainActivity)?.showHomeTop()
                } else {
                    (activity as? MainActivity)?.hideHomeTop()
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        (list.adapter as HomeListAdapter).submitList(it)
                    }
                }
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
        viewModel.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        searchMsgView = null
    }
}
