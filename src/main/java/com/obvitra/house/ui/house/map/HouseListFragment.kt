/*
 * Shows houses and communities in a bottom sheet, with a row of category filters above them.
 * Category names are copied from the parent fragment's view model into this fragment's own list.
 * Tapping a category opens that category's filter screen through FilterHelper, and applying a
 * filter reloads the communities and refreshes the paged house list. When the sheet is hidden, the
 * parent is told through a fragment result posted under requestKey. Views and listeners are set up
 * in onViewCreated and are valid only until onDestroyView.
 */
package com.obvitra.house.ui.house.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentMapHosueListBinding
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.filter.CategoryAdapter
import com.obvitra.house.ui.house.filter.FilterHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.MapViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

@AndroidEntryPoint(Fragment::class)
class HouseListFragment : Hilt_HouseListFragment() {


    private var _binding: FragmentMapHosueListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that use it must run
     * only while the view exists.
     */
    private val binding get() = _binding!!


    private val viewModel by viewModels<MapViewModel>()
    /**
     * Has the same view model type as viewModel but is scoped to the parent fragment, so it is a
     * different instance; here it is read only for mapCategoryList.
     */
    private val parentViewModel by viewModels<MapViewModel>(ownerProducer = { requireParentFragment() })


    private val navController: NavController get() = findNavController()


    private lateinit var filterHelper: FilterHelper


    /**
     * At most one category stays selected. For example, if item 2 is selected and item 4 is
     * tapped, item 2 is cleared and item 4 is selected and its filter shown; tapping item 4 again
     * leaves none selected and hides the container.
     */
    private val categoryAdapter: CategoryAdapter =
        CategoryAdapter { view ->
            (view.parent as RecyclerView).findContainingViewHolder(view)?.let {
                // A holder that is being removed reports NO_POSITION, so returning here avoids
                // indexing currentList with -1.
                if (it.bindingAdapterPosition == RecyclerView.NO_POSITION) return@let
                val position = it.bindingAdapterPosition
                val adapter = (it.bindingAdapter as CategoryAdapter)
                val info = adapter.currentList[position]
                adapter.currentList.forEachIndexed { index, infoItem ->
                    if (position != index && infoItem.selected) {
                        infoItem.selected = false
                        adapter.notifyItemChanged(index)
                    }
                }
                info.selected = !info.selected
                adapter.notifyItemChanged(position)

                binding.fragmentContainerView.isVisible = info.selected
                if (info.selected) {
                    binding.appBarLayout.setExpanded(false, true)
                    // filterHelper is lateinit, so this relies on clicks arriving only after
                    // onViewCreated has assigned it.
                    filterHelper.replace(info.infoCode, R.id.fragment_container_view)
                }
            }
        }

    private val communityAdapter: CommunityAdapter =
        CommunityAdapter { view ->
            (view.parent as RecyclerView).findContainingViewHolder(view)?.apply {
                if (this.bindingAdapterPosition == RecyclerView.NO_POSITION) return@apply
                val position = this.bindingAdapterPosition
                (this.bindingAdapter as CommunityAdapter).currentList[position].apply {
                    CommunityDetailFragment.navigate(navController, this.communityId)
                }
            }
        }

    internal val houseAdapter: HouseAdapter =
        HouseAdapter { v ->
            (v.parent as RecyclerView).findContainingViewHolder(v)?.apply {
                if (this.bindingAdapterPosition == RecyclerView.NO_POSITION) return@apply
                val position = this.bindingAdapterPosition
                (this.bindingAdapter as HouseAdapter).peek(position)?.apply {
                    HouseDetailFragment.navigate(navController, this.houseId, this.origin)
                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapHosueListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here because it needs childFragmentManager and viewLifecycleOwner. Its callback
        // runs after a filter is applied: it redraws that category, reloads communities, refreshes
        // the paged houses and hides the filter panel.
        filterHelper = FilterHelper(
            childFragmentManager, viewLifecycleOwner,
            viewModel.categoryList, viewModel.body
        ) { position ->
            categoryAdapter.notifyItemChanged(position)
            getCommunity()
            houseAdapter.refresh()
            binding.fragmentContainerView.isVisible = false
        }

        binding.appBarLayout.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).run {
                    // Pads the app bar by the system bar inset; the insets are returned unconsumed
                    // so other views still receive them.
                    v.updatePadding(top = top)
                }
                return@setOnApplyWindowInsetsListener windowInsets
            }
        }

        // Shared by the offset listener and the sheet callback, and it stays 0 until the first
        // offset change.
        var toolbarHeight = 0
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val params =
                binding.fragmentContainerView.layoutParams as ViewGroup.MarginLayoutParams
            // Keeps the filter panel just below the visible part of the app bar; with a height of
            // 200 and an offset of -50, the margin is 150.
            params.topMargin = appBarLayout.height + verticalOffset
            binding.fragmentContainerView.layoutParams = params
            binding.designBottomSheet.apply {
                // The sheet's top padding is the app bar height minus the community row height.
                updatePadding(
                    top = appBarLayout.height
                            - binding.rvCommunity.height
                )
            }
            toolbarHeight = appBarLayout.height
        }


        val behavior = BottomSheetBehavior.from(binding.designBottomSheet)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The parent listens under requestKey to learn that the sheet is now hidden.
                    setFragmentResult(requestKey, bundleOf("isHidden" to true))
                }
            }

            // Fade and slide the app bar in step with the sheet
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). With
                // toolbarHeight 200 and an offset of 0.5, alpha is 0.5 and translationY is -100;
                // at 1 the bar sits at 0. At 0 or below it is transparent, and translationY runs
                // from -200 to -400.
                if (slideOffset > 0) {
                    binding.appBarLayout.isVisible = true
                    binding.appBarLayout.alpha = slideOffset
                    binding.appBarLayout.translationY =
                        toolbarHeight * slideOffset - toolbarHeight
                } else {
                    binding.appBarLayout.alpha = 0f
                    binding.appBarLayout.translationY =
                        toolbarHeight * slideOffset - toolbarHeight
                }
            }
        })

        binding.toolbar.setNavigationOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding.touchOutside.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Entries are matched by infoCode; parent entries with no match are skipped. This must run
        // before submitList below so the adapter shows the copied names.
        parentViewModel.mapCategoryList.forEach {
            (viewModel.categoryList.firstOrNull { info -> info.infoCode == it.infoCode })
                ?.apply {
                    this.infoName = it.infoName
                }
        }


        binding.apply {
            categoryAdapter.submitList(viewModel.categoryList)
            rvFilter.adapter = categoryAdapter
            rvCommunity.adapter = communityAdapter
            ViewCompat.setNestedScrollingEnabled(rvCommunity, false)
            rvHouse.adapter = houseAdapter
            rvHouse.addItemDecoration(IDHouse())
            // Tapping the open filter panel resets the category row and hides the panel without
            // applying a filter.
            fragmentContainerView.setOnClickListener {
                categoryAdapter.updateUI()
                it.isVisible = false
            }
        }


        getCommunity()
        getHouseList()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getCommunity() {
        viewModel.getCommunityList().observe(viewLifecycleOwner) {
            // A failed result gives null, which empties the community list and clears the toolbar
            // title.
            val result = it.getOrNull()
            communityAdapter.submitList(result)
            binding.apply {
                toolbar.title = result?.firstOrNull()?.communityName
            }
        }
    }

    private fun getHouseList() {
        houseAdapter.addOnPagesUpdatedListener {
            // Checked after each page update, so the empty label follows the current item count.
            binding.tvEmpty.isVisible = houseAdapter.itemCount <= 0
        }
        // Scroll back to the top once a refresh has finished
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Emits only when the refresh state changes, and only when it becomes NotLoading, so
            // the list jumps to the top once after each completed refresh rather than on every
            // append.
            houseAdapter.loadStateFlow
                .distinctUntilChangedBy {
                    it.refresh
                }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    binding.rvHouse.scrollToPosition(0)
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels the previous submitData when the view model emits new
            // PagingData, so only the newest data stream feeds the adapter.
            viewModel.houseFlow.collectLatest {
                houseAdapter.submitData(it)
            }
        }
    }

    companion object {
        /**
         * Uses the fully qualified class name, so the parent must listen with this same key.
         */
        val requestKey = HouseListFragment::class.java.name
    }

}
