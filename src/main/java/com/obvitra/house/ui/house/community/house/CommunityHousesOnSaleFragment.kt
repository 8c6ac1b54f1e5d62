/*
 * Shows the houses on sale in one community as a paged list, with a row of filter categories above
 * it that open a filter panel over the list. Picking a category collapses the app bar and has
 * FilterHelper place a filter screen in the panel container. When FilterHelper reports a change,
 * that category is redrawn, the list reloads and the panel hides. Pages flow from the view model
 * into HouseAdapter, and tapping a house opens its detail screen through navigate.
 */
package com.obvitra.house.ui.house.community.house

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentCommunityHousesOnSaleBinding
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.filter.CategoryAdapter
import com.obvitra.house.ui.house.filter.FilterHelper
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.CommunityDetailViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

@AndroidEntryPoint(Fragment::class)
class CommunityHousesOnSaleFragment : Hilt_CommunityHousesOnSaleFragment() {

    private var _binding: FragmentCommunityHousesOnSaleBinding? = null
    private val viewModel: CommunityDetailViewModel by viewModels()
    private lateinit var filterHelper: FilterHelper

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val navController: NavController get() = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCommunityHousesOnSaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters are property initializers, so they already exist when this callback is
        // built. The callback gets a category position, redraws that item, reloads the paged list
        // from the start, and hides the panel.
        filterHelper = FilterHelper(childFragmentManager, viewLifecycleOwner, viewModel.categoryList, viewModel.body) {
            categoryAdapter.notifyItemChanged(it)
            houseAdapter.refresh()
            binding.fragmentContainerView.isVisible = false
        }
        with(binding) {
            // The app bar gets the status bar height as top padding and the root gets the
            // navigation bar height as bottom padding. Returning the insets unconsumed lets child
            // views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, v.paddingRight, v.paddingBottom)
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                insets
            }
            // Keep the filter panel directly below the visible part of the app bar
            appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                with(binding.fragmentContainerView.layoutParams as ViewGroup.MarginLayoutParams) {
                    // verticalOffset is 0 when the bar is fully expanded and negative while it
                    // collapses. For example, height 200 and offset -120 give a top margin of 80.
                    // Assigning layoutParams again makes the view lay out with the new margin.
                    topMargin = verticalOffset + appBarLayout.height
                    binding.fragmentContainerView.layoutParams = this
                }

            }
            toolbar.setupWithNavController(findNavController())
            // Read from the arguments built by the companion navigate; the title is null if the
            // key is missing.
            toolbar.title = arguments?.getString("community_name")
            rvFilter.adapter = categoryAdapter.apply { submitList(viewModel.categoryList) }
            recyclerView.adapter = houseAdapter
            recyclerView.addItemDecoration(IDHouse())
            // A tap on the panel area clears every selected category and hides the panel, giving
            // the same state as toggling a chip off.
            fragmentContainerView.setOnClickListener {
                categoryAdapter.currentList.forEachIndexed { index, categoryInfo ->
                    if (categoryInfo.selected) {
                        categoryInfo.selected = false
                        categoryAdapter.notifyItemChanged(index)
                    }
                }
                it.isVisible = false
            }
        }
        getHouseList()
    }

    /**
     * Keeps at most one category selected. Taps are ignored while the holder has no adapter
     * position. For example, if chip 1 is selected and chip 3 is tapped, chip 1 is cleared, chip 3
     * is selected, the panel shows and chip 3's infoCode is passed to filterHelper.
     */
    private val categoryAdapter = CategoryAdapter { view ->
        val rv = view.parent as RecyclerView
        val selected = rv.findContainingViewHolder(view)?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
        selected?.let {
            val selectedPosition = it.bindingAdapterPosition
            val adapter = it.bindingAdapter as CategoryAdapter
            val category = adapter.currentList[selectedPosition]
            adapter.currentList.forEachIndexed { index, categoryInfo ->
                if (selectedPosition != index && categoryInfo.selected) {
                    categoryInfo.selected = false
                    adapter.notifyItemChanged(index)
                }
            }
            // Toggling happens only after the others are cleared, so tapping the already selected
            // chip just deselects it and hides the panel.
            category.selected = !category.selected
            adapter.notifyItemChanged(selectedPosition)
            binding.fragmentContainerView.isVisible = category.selected
            if (category.selected) {
                // Collapses the bar with animation; the offset listener moves the panel up along
                // with it.
                binding.appBarLayout.setExpanded(false, true)
                filterHelper.replace(category.infoCode, R.id.fragment_container_view)
            }
        }
    }

    private val houseAdapter = HouseAdapter { view ->
        val rv = view.parent as RecyclerView
        val selected = rv.findContainingViewHolder(view)?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
        selected?.let {
            // peek reads an item without triggering a page load and returns null for placeholders,
            // so such taps do nothing.
            val house = (it.bindingAdapter as HouseAdapter).peek(it.bindingAdapterPosition)
            if (house != null) {
                HouseDetailFragment.navigate(navController, house.houseId, house.origin)
            }
        }
    }

    private fun getHouseList() {
        houseAdapter.addOnPagesUpdatedListener {
            // Runs after every page update, so the empty label tracks the current item count.
            binding.tvEmpty.isVisible = houseAdapter.itemCount <= 0
        }
        // Scroll back to the top once a refresh has finished loading
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy passes only changes of the refresh state, and the filter
            // keeps those that reach NotLoading, so the scroll runs once per finished refresh
            // rather than on every append.
            houseAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.filter { it.refresh is LoadState.NotLoading }.collect { binding.recyclerView.scrollToPosition(0) }
        }
        // collectLatest cancels the previous submitData when a new PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated { viewModel.houseFlow.collectLatest { pagingData -> houseAdapter.submitData(pagingData) } }

    }

    companion object {
        fun navigate(navController: NavController, communityId: String?, communityName: String?) {
            // Without an id, no navigation happens.
            val id = communityId ?: return
            val query = "community_id=$id&community_name=$communityName"
            val template = navController.context.resources.getString(R.string.route_community_on_sale_house)
            val communityUri = Uri.parse(NavDestination.createRoute(template))
            val deepLink = communityUri.buildUpon().encodedQuery(query).build()
            // If the graph has no destination matching this deep link, the call does nothing.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, navOptions, null)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding the old
        // view tree.
        _binding = null
    }
}
