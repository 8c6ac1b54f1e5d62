/*
 * Builds the history screen in code and drives it from HistoryViewModel. onCreateView creates the
 * toolbar, tabs and pager and keeps them in nullable fields, onViewCreated wires them up, and
 * onDestroyView clears them. The pager reports the selected tab to the view model, and the clear
 * menu item asks the view model to empty the history. Item clicks from the pages come back to
 * onItemClick here, which picks the destination from the pager's current page.
 */
package com.obvitra.house.ui.my.history

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvitra.house.R
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.my.order.DeleteDialog
import com.obvitra.house.ui.viewmodel.HistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 浏览历史: one tab per category the view model loads (二手房 "121001", 租房 "121002"), each page a
 * HistoryPageFragment that reads its slice of the same view model. The toolbar's 清空 empties the
 * category of the tab in front, after a confirmation.
 */
@AndroidEntryPoint(Fragment::class)
class BrowsedHistoryFragment : Hilt_BrowsedHistoryFragment() {

    companion object {
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_user_history_house_list)
            // Builds a URI for the route with an empty query, so it is matched against the graph's
            // deep links rather than a destination id.
            val deepLink = Uri.parse(NavDestination.createRoute(route)).buildUpon().encodedQuery("").build()
            // Navigation is skipped when the graph has no matching deep link.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions(), null)
            }
        }
    }

    /**
     * The pages ask for this view model with this fragment as owner, so all share one state.
     */
    private val viewModel by viewModels<HistoryViewModel>()
    private val navController get() = findNavController()

    /**
     * These are held only while the view exists: set in onCreateView and nulled in onDestroyView,
     * so the fragment does not keep destroyed views.
     */
    private var toolbar: MaterialToolbar? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null

    /**
     * Rentals (the second tab) open their H5 detail page; second-hand houses their detail screen.
     */
    private val onItemClick: (House) -> Unit = { house ->
        if (viewPager?.currentItem == 1) {
            WebRouter.start1228RentDetail(navController, house.houseId)
        } else {
            HouseDetailFragment.navigate(navController, house.houseId, house.origin)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val toolbar = MaterialToolbar(context).apply {
            title = "浏览历史"
            isTitleCentered = true
            menu.add("清空").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setBackgroundColor(Color.WHITE)
        }
        val tabLayout = TabLayout(context).apply {
            tabMode = TabLayout.MODE_FIXED
            setBackgroundColor(Color.WHITE)
        }
        val viewPager = ViewPager2(context).apply { id = View.generateViewId() }
        this.toolbar = toolbar
        this.tabLayout = tabLayout
        this.viewPager = viewPager
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#FFF3F4F5"))
            addView(toolbar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(tabLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(viewPager, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields were set in onCreateView; these returns only guard against them being null.
        val toolbar = toolbar ?: return
        val viewPager = viewPager ?: return
        // Lets the toolbar show the navigation icon and go back through the NavController.
        toolbar.setupWithNavController(navController)
        toolbar.setOnMenuItemClickListener {
            // clearHistory runs only from the dialog's callback, never directly from the menu tap.
            DeleteDialog(requireContext(), Triple("确定清空浏览记录？", "取消", "确定")) {
                viewModel.clearHistory()
            }.show()
            // Returning true marks the menu click as handled.
            true
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the view model's selected tab in step with the pager, including swipes as
                // well as tab taps.
                viewModel.onTabSelected(position)
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps the collection running while the view is stopped, and it is cancelled
            // only when the view's lifecycle is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collectLatest { state ->
                    // The pager is set up once, when the categories are known; later states reach
                    // the pages through the view model they share.
                    if (state.isEmpty() || viewPager.adapter != null) return@collectLatest
                    // Each category gets a generated id, in the same order as state.
                    viewPager.adapter = HistoryFragmentStateAdapter(
                        this@BrowsedHistoryFragment,
                        state,
                        state.map { View.generateViewId() },
                        onItemClick,
                    )
                    // Tab titles come from the same captured state as the pages, so tab i and page
                    // i always name the same category.
                    TabLayoutMediator(tabLayout ?: return@collectLatest, viewPager) { tab, position ->
                        tab.text = state[position].category
                    }.attach()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references here lets the old views be freed while the fragment stays
        // on the back stack.
        toolbar = null
        tabLayout = null
        viewPager = null
    }
}
