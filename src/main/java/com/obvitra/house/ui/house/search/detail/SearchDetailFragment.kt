/*
 * Shows a search result screen with a category filter bar, a community list and a paged house
 * list. Tapping a category selects only that one, collapses the app bar and shows its filter panel
 * in a child container through FilterHelper. When FilterHelper calls back with a position, the
 * screen reloads communities, refreshes houses and hides the panel. The panel's top margin follows
 * the app bar's scroll offset. The binding exists only between onCreateView and onDestroyView, and
 * filterHelper is assigned in onViewCreated before any category can be tapped.
 */
package com.obvitra.house.ui.house.search.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSearchDetailsBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.filter.CategoryAdapter
import com.obvitra.house.ui.house.filter.FilterHelper
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

@AndroidEntryPoint(Fragment::class)
class SearchDetailFragment : Hilt_SearchDetailFragment() {
    companion object {
        /**
         * Opens the search detail destination, storing each argument under a key of the same name;
         * of these keys, this class itself reads only communityName.
         */
        fun navigate(
            navController: NavController,
            type: String?,
            cityId: String?,
            areaId: String?,
            streetTag: Array<String>?,
            communityId: String?,
            communityName: String?,
        ) {
            navController.navigate(
                R.id.search_detail_fragment,
                bundleOf(
                    "type" to type,
                    "cityId" to cityId,
                    "areaId" to areaId,
                    "streetTag" to streetTag,
                    "communityId" to communityId,
                    "communityName" to communityName,
                ),
                navOptions,
                null
            )
        }
    }

    private val viewModel: SearchViewModel by viewModels()

    private var _binding: FragmentSearchDetailsBinding? = null
    /**
     * Throws if touched before onCreateView or after onDestroyView clears the backing field, so
     * callbacks must only run while the view exists.
     */
    private val binding get() = _binding!!

    private val navController: NavController get() = findNavController()
    /**
     * Assigned in onViewCreated; the category click handler depends on it, and clicks become
     * possible only after rvFilter gets its adapter later in that same method.
     */
    private lateinit var filterHelper: FilterHelper

    /**
     * Single-select toggle: tapping an item selects it and clears the others, and tapping the
     * selected item clears it and hides the panel.
     */
    private val categoryAdapter =
        CategoryAdapter { view ->
            val parent = view.parent as RecyclerView
            parent.findContainingViewHolder(view)?.run {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@run
                val currentItem = bindingAdapterPosition
                val categoryAdapter = bindingAdapter as CategoryAdapter
                val info = categoryAdapter.currentList[currentItem]
                // Only items that actually change are redrawn. For example, with item 2 selected,
                // tapping item 4 clears and redraws item 2, then flips item 4 below.
                categoryAdapter.currentList.forEachIndexed { index, i ->
                    if (currentItem != index) {
                        if (i.selected) {
                            i.selected = false
                            categoryAdapter.notifyItemChanged(index)
                        }
                    }
                }
                info?.selected = !info.selected
                categoryAdapter.notifyItemChanged(currentItem)
                // Panel visibility tracks the new state, so deselecting a category also hides its
                // panel.
                binding.fragmentContainerView.isVisible = info.selected
                if (info.selected) {
                    // The bar collapses with animation before the category's filter fragment is
                    // placed in the container.
                    binding.appBarLayout.setExpanded(false, true)
                    filterHelper.replace(info.infoCode, R.id.fragment_container_view)
                }
            }
        }
    /**
     * A tapped community opens its detail screen by communityId.
     */
    private val communityAdapter =
        CommunityListAdapter { view ->
            val parent = view.parent as RecyclerView
            parent.findContainingViewHolder(view)?.run {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@run
                val item =
                    (bindingAdapter as CommunityListAdapter).currentList[bindingAdapterPosition]
                CommunityDetailFragment.navigate(navController, item.communityId)
            }
        }

    private val houseAdapter =
        HouseAdapter { view ->
            val parent = view.parent as RecyclerView
            parent.findContainingViewHolder(view)?.run {
                // A stale holder with no adapter position is ignored; peek reads the row without
                // triggering a page load, and a null row does nothing.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@run
                (bindingAdapter as HouseAdapter).peek(bindingAdapterPosition)?.let {
                    HouseDetailFragment.navigate(navController, it.houseId, it.origin)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs after a filter is applied. It redraws that category's chip, reloads
        // communities, refreshes the paged houses from the first page and closes the panel.
        filterHelper = FilterHelper(
            childFragmentManager,
            viewLifecycleOwner,
            viewModel.categoryList,
            viewModel.body
        ) {
            categoryAdapter.notifyItemChanged(it)
            getCommunity()
            houseAdapter.refresh()
            binding.fragmentContainerView.isGone = true
        }
        // The app bar takes the status bar height as top padding, and the root takes the
        // navigation bar height as bottom padding. Each listener returns the insets unchanged so
        // they still reach child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            v.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.updatePadding(
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            insets
        }
        binding.tvSearch.text = arguments?.getString("communityName")
        val offsetChangedListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                binding.fragmentContainerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // verticalOffset is 0 when the bar is fully expanded and negative while it
                    // collapses. With a 300 px bar scrolled by 200 px, the margin is 300 + (-200)
                    // = 100, keeping the panel directly under the visible bar.
                    topMargin = appBarLayout.height + verticalOffset
                }
            }
        binding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
        binding.ivBack.setOnClickListener {
            navController.navigateUp()
        }
        // The search icon does the same as back and returns to the previous screen.
        binding.ivSearch.setOnClickListener {
            navController.navigateUp()
        }
        binding.tvHelpMe.setOnClickListener {
            WebRouter.startMallDetail(navController, "12")
        }
        binding.rvFilter.run {
            categoryAdapter.submitList(viewModel.categoryList)
            adapter = categoryAdapter
        }
        binding.rvCommunity.apply {
            adapter = communityAdapter
        }
        binding.recyclerView.apply {
            adapter = houseAdapter
            addItemDecoration(IDHouse())
        }
        // Tapping the container area closes the panel and clears any selected category, matching a
        // tap on the selected chip.
        binding.fragmentContainerView.setOnClickListener {
            categoryAdapter.currentList.forEachIndexed { index, i ->
                if (i.selected) {
                    i.selected = false
                    categoryAdapter.notifyItemChanged(index)
                }
            }
            binding.fragmentContainerView.isGone = true
        }
        // The panel starts hidden until a category is chosen.
        binding.fragmentContainerView.isGone = true
        getCommunity()
        getHouseList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each call observes a fresh LiveData from getCommunityList, and the observer is removed when
     * the view is destroyed. A failed result submits null, which empties the list.
     */
    private fun getCommunity() {
        viewModel.getCommunityList().observe(viewLifecycleOwner) {
            communityAdapter.submitList(it.getOrNull())
            // With a blank communityId in the shared body, the community list is hidden and the
            // title is cleared.
            binding.rvCommunity.isGone = viewModel.body.communityId.isBlank()
            binding.tvSearch.text = if (viewModel.body.communityId.isBlank()) {
                null
            } else {
                arguments?.getString("communityName")
            }
        }
    }

    private fun getHouseList() {
        // The empty view is shown whenever a page update leaves the adapter with no items.
        houseAdapter.addOnPagesUpdatedListener {
            binding.tvEmpty.isVisible = houseAdapter.itemCount <= 0
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Scrolls to the top only when the refresh state changes to NotLoading, so that
            // happens once per finished refresh and not on appends.
            houseAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect { binding.recyclerView.scrollToPosition(0) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels the previous submitData when a new PagingData arrives, so only
            // the latest result feeds the adapter.
            viewModel.houseFlow.collectLatest {
                houseAdapter.submitData(it)
            }
        }
    }
}
