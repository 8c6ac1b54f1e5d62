/*
 * Shows a house listing screen: a banner, a row of filter categories and a paged house list with
 * pull-to-refresh and load-state header and footer. Tapping a category leaves it as the only
 * selected one and shows its filter panel in a child container through FilterHelper. When
 * FilterHelper reports a change, the category row is redrawn, the list scrolls to the top and
 * paging reloads. The app bar's scroll offset keeps the panel directly under the bar and switches
 * the toolbar style. List data comes from HouseViewModel.houseFlow, banners from bannerLiveData,
 * and bottom padding from the activity-scoped MainViewModel.
 */
package com.obvitra.house.ui.house

import jetpack.aac.remote_data_source.bean.BannerInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseCenterBinding
import com.obvitra.house.route.setup
import com.obvitra.house.ui.house.card.HouseCard1Fragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.filter.CategoryAdapter
import com.obvitra.house.ui.house.filter.FilterHelper
import com.obvitra.house.ui.house.map.MapFragment
import com.obvitra.house.ui.house.search.SearchListFragment
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.HouseViewModel
import jetpack.aac.viewmodel.MainViewModel
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class HouseFragment : Hilt_HouseFragment() {
    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, so
     * every callback using it is registered against the view lifecycle.
     */
    private var _binding: FragmentHouseCenterBinding? = null
    private val binding get() = _binding!!

    private val navController: NavController get() = findNavController()

    private val mainViewModel: MainViewModel by activityViewModels()
    private val viewModel: HouseViewModel by viewModels()
    /**
     * Assigned in onViewCreated; category clicks that use it can only arrive once the view exists.
     */
    private lateinit var filterHelper: FilterHelper

    private val bannerAdapter: BannerAdapter = BannerAdapter()

    /**
     * Gets the clicked item view, resolves its position through the parent RecyclerView, and
     * ignores clicks on items that no longer have a position.
     */
    private val categoryAdapter = CategoryAdapter {
        val holder = (it.parent as RecyclerView).findContainingViewHolder(it)
        if (holder == null || holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@CategoryAdapter

        val index = holder.bindingAdapterPosition
        val adapter = holder.bindingAdapter as CategoryAdapter
        val info = adapter.currentList[index]

        // Only one category can be selected at a time
        adapter.currentList.forEachIndexed { i, info ->
            if (index == i) return@forEachIndexed
            if (info.selected) {
                info.selected = false
                adapter.notifyItemChanged(i)
            }
        }

        // Toggles after the others are cleared: with category 1 selected, tapping 2 clears 1 and
        // selects 2; tapping 2 again deselects it and hides the panel.
        info?.selected = !info.selected
        adapter.notifyItemChanged(index)

        // Collapsing the app bar before showing the filter leaves the panel more room; its top
        // margin then follows the offset listener.
        binding.fragmentContainerView.isVisible = info.selected
        if (info.selected) {
            binding.appBarLayout.setExpanded(false, true)
            filterHelper.replace(info.infoCode, R.id.fragment_container_view)
        }
    }

    /**
     * Looks up the tapped house in the paging adapter's current snapshot and opens its detail
     * screen with its id and origin.
     */
    internal val houseAdapter = HouseAdapter {
        val holder = (it.parent as RecyclerView).findContainingViewHolder(it)
        if (holder == null || holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@HouseAdapter
        val index = holder.bindingAdapterPosition
        val adapter = holder.bindingAdapter as HouseAdapter
        val house = adapter.snapshot().items[index]
        HouseDetailFragment.navigate(navController, house.houseId, house.origin)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHouseCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback gets the index of the category to redraw, then scrolls to the top, restarts
        // paging from its first page and hides the panel.
        filterHelper = FilterHelper(childFragmentManager, viewLifecycleOwner, viewModel.categoryList, viewModel.body) {
            categoryAdapter.notifyItemChanged(it)
            binding.recyclerView.scrollToPosition(0)
            houseAdapter.refresh()
            binding.fragmentContainerView.isGone = true
        }

        with(binding) {
            // Keeps the content clear of the bottom navigation height reported by the activity.
            mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) {
                root.updatePadding(bottom = it)
            }

            // Collapsing then stops with the toolbar and filter row still showing; it is
            // recomputed on every layout because those heights are only known after layout.
            coordinatorLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                layoutHeader.minimumHeight = toolbar.height + rvFilter.height
            }

            // Keep the filter panel below the app bar and toggle the toolbar style while scrolling
            val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                val fragmentContainerView = fragmentContainerView
                val layoutParams = fragmentContainerView.layoutParams as ViewGroup.MarginLayoutParams
                // The offset is 0 when expanded and negative while scrolling up: with a 600 px bar
                // and offset -200 the panel's top margin becomes 400.
                layoutParams.topMargin = appBarLayout.height + offset
                fragmentContainerView.layoutParams = layoutParams

                // With a 120 px toolbar and a 100 px filter row, a visible bar height above 220
                // gives a transparent toolbar without the shortcut icons; at 220 or less it turns
                // white and shows them.
                if (appBarLayout.height + offset > toolbar.height + rvFilter.height) {
                    toolbar.setBackgroundColor(Color.TRANSPARENT)
                    ivFindByMap.isGone = true
                    ivFindByCard.isGone = true
                } else {
                    toolbar.setBackgroundColor(Color.WHITE)
                    ivFindByMap.isVisible = true
                    ivFindByCard.isVisible = true
                }
            }
            appBarLayout.addOnOffsetChangedListener(offsetChangedListener)

            // The binding holds the banner as a raw Banner.
            @Suppress("UNCHECKED_CAST")
            (banner as com.youth.banner.Banner<BannerInfo, BannerAdapter>).setup(bannerAdapter, viewLifecycleOwner)

            tvSearch.setOnClickListener { SearchListFragment.navigate(navController, "110000") }
            ivFindByMap.setOnClickListener { MapFragment.navigate(navController, "110000") }
            ivFindHouseByMap.setOnClickListener { MapFragment.navigate(navController, "110000") }
            ivFindByCard.setOnClickListener { HouseCard1Fragment.navigate(navController) }
            ivFindHouseByCard.setOnClickListener { HouseCard1Fragment.navigate(navController) }

            // The same list is passed to FilterHelper above, so the selected flags toggled here
            // live in that shared list.
            categoryAdapter.submitList(viewModel.categoryList)
            rvFilter.adapter = categoryAdapter

            // Only starts the reload; the refresh animation is finished by the load-state
            // listener.
            smartRefreshLayout.setOnRefreshListener { houseAdapter.refresh() }

            // The header and footer show prepend and append load states, and their retry buttons
            // repeat the failed load.
            recyclerView.adapter =
                houseAdapter.withLoadStateHeaderAndFooter(
                    HeaderLoadStateAdapter { houseAdapter.retry() },
                    FooterLoadStateAdapter { houseAdapter.retry() },
                )
            recyclerView.addItemDecoration(IDHouse())

            // Tapping the container outside the filter clears every selection and hides the panel
            // without reloading the list.
            fragmentContainerView.setOnClickListener {
                categoryAdapter.currentList.forEachIndexed { i, info ->
                    if (info.selected) {
                        info.selected = false
                        categoryAdapter.notifyItemChanged(i)
                    }
                }
                it.isGone = true
            }
            // Stays hidden until a category is selected.
            fragmentContainerView.isVisible = false

            getBannerList()
            getHouseList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment holds none of them while it has no view.
        _binding = null
    }

    private fun getBannerList() {
        viewModel.bannerLiveData.observe(viewLifecycleOwner) {
            // A failed Result passes null to setDatas.
            val datas = it.getOrNull()
            bannerAdapter.setDatas(datas)
        }
    }

    private fun getHouseList() {
        houseAdapter.addOnPagesUpdatedListener {
            // Shows the empty label whenever an update leaves no items.
            binding.tvEmpty.isGone = houseAdapter.itemCount > 0
        }

        houseAdapter.addLoadStateListener {
            // Once a refresh ends, whether it succeeds or fails, pull-to-refresh is finished after
            // 1000 ms and the spinner is hidden; while loading, the spinner is shown.
            if (it.refresh !is LoadState.Loading) {
                binding.smartRefreshLayout.finishRefresh(1000)
                binding.circularProgressIndicator.hide()
            }

            if (it.refresh is LoadState.Loading) {
                binding.circularProgressIndicator.show()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops any unfinished submitData for older PagingData when a new one is
            // emitted; collection stops with the view lifecycle scope.
            viewModel.houseFlow.collectLatest {
                houseAdapter.submitData(it)
            }
        }
    }
}
