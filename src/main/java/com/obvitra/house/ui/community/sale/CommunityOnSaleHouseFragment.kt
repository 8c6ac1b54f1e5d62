/*
 * Shows a community's houses for sale as a filterable list and forwards clicks to navigation and
 * to the filter view models. The screen view reports clicks through callbacks. Each filter panel
 * callback first updates that panel's view model, then reads its fields into a Query for the main
 * view model. In the other direction, onViewCreated observes every view model and pushes its state
 * into the screen.
 */
package com.obvitra.house.ui.community.sale

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.community.viewmodel.CommunityOnSaleHouseViewModel
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.viewmodel.MoreViewModel
import com.obvitra.house.ui.house.viewmodel.PriceViewModel
import com.obvitra.house.ui.house.viewmodel.SortViewModel
import com.obvitra.house.ui.house.viewmodel.TypeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CommunityOnSaleHouseFragment : Hilt_CommunityOnSaleHouseFragment() {

    companion object {
        /**
         * Builds the route from the id and name as path segments, so id "12" and name "A" give
         * "community_on_sale_house_list/12/A".
         */
        fun navigate(navController: NavController, communityId: String?, communityName: String?) {
            // Returns without navigating when either value is null, so the route never holds the
            // text "null".
            if (communityId == null || communityName == null) return
            navController.navigate(
                "community_on_sale_house_list/$communityId/$communityName",
                getNavOptions()
            )
        }
    }

    /**
     * Each of these view models is scoped to this fragment, so filter state lasts across view
     * recreation while the fragment stays alive.
     */
    private val viewModel by viewModels<CommunityOnSaleHouseViewModel>()

    private val priceViewModel by viewModels<PriceViewModel>()
    private val typeViewModel by viewModels<TypeViewModel>()
    private val moreViewModel by viewModels<MoreViewModel>()
    private val sortViewModel by viewModels<SortViewModel>()

    /**
     * A getter, so the controller is looked up on each use rather than cached.
     */
    private val navController get() = findNavController()
    /**
     * Valid only while the view exists, from onCreateView's return until the view is destroyed,
     * and only because onCreateView returns this screen type.
     */
    private val root get() = requireView() as CommunityOnSaleHouseScreen

    /**
     * The bound references for onBack and onCategoryClick resolve the controller and view model
     * here, while the lambdas resolve them when called. In each reset or confirm pair, the panel
     * view model must be updated first, because the Query is built from the fields that call sets.
     * Reset passes an argument-less Query; confirm copies the tags into sets.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = CommunityOnSaleHouseScreen(
        inflater.context,
        onBack = navController::popBackStack,
        onCategoryClick = viewModel::setValue,
        onHouseClick = { HouseDetailFragment.navigate(navController, it.houseId, it.origin) },
        onPriceReset = {
            priceViewModel.onResetOrConfirm()
            viewModel.resetOrConfirm(
                priceViewModel.category,
                CommunityOnSaleHouseViewModel.Query.Price()
            )
        },
        onPriceConfirm = { minPrice, maxPrice, selected ->
            priceViewModel.onResetOrConfirm(minPrice, maxPrice, selected)
            viewModel.resetOrConfirm(
                priceViewModel.category,
                CommunityOnSaleHouseViewModel.Query.Price(
                    priceViewModel.minPrice,
                    priceViewModel.maxPrice,
                    priceViewModel.priceTag.toSet()
                )
            )
        },
        onTypeReset = {
            typeViewModel.onResetOrConfirm()
            viewModel.resetOrConfirm(
                typeViewModel.category,
                CommunityOnSaleHouseViewModel.Query.Type()
            )
        },
        onTypeConfirm = {
            typeViewModel.onResetOrConfirm(it)
            viewModel.resetOrConfirm(
                typeViewModel.category,
                CommunityOnSaleHouseViewModel.Query.Type(
                    typeViewModel.bedTag.toSet(),
                    typeViewModel.livingTag.toSet(),
                    typeViewModel.toiletTag.toSet()
                )
            )
        },
        onMoreReset = {
            moreViewModel.onResetOrConfirm()
            viewModel.resetOrConfirm(
                moreViewModel.category,
                CommunityOnSaleHouseViewModel.Query.More()
            )
        },
        onMoreConfirm = {
            moreViewModel.onResetOrConfirm(selectedIndex = it)
            viewModel.resetOrConfirm(
                moreViewModel.category,
                CommunityOnSaleHouseViewModel.Query.More(
                    moreViewModel.originTag.toSet(),
                    moreViewModel.buildTag.toSet(),
                    moreViewModel.towardTag.toSet(),
                    moreViewModel.decorateTag.toSet(),
                    moreViewModel.elevatorTag.toSet(),
                    moreViewModel.heatingTag.toSet()
                )
            )
        },
        onSortReset = {
            sortViewModel.onResetOrConfirm()
            viewModel.resetOrConfirm(
                sortViewModel.category,
                CommunityOnSaleHouseViewModel.Query.Sort()
            )
        },
        onSortConfirm = {
            sortViewModel.onResetOrConfirm(it)
            viewModel.resetOrConfirm(
                sortViewModel.category,
                CommunityOnSaleHouseViewModel.Query.Sort(sortViewModel.sort)
            )
        },
        onDismiss = viewModel::dismiss
    )

    /**
     * Every observer uses the view lifecycle, so updates stop when the view is destroyed and start
     * again with a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.setTitle(viewModel.communityName)
        // Runs on each change to the main filter state.
        viewModel.filterUiState.asLiveData().observe(viewLifecycleOwner) {
            // When the selected index is out of range, getOrNull gives null and no panel is
            // refreshed. Otherwise the label of the selected entry picks which panel view model's
            // current value is pushed again, so the newly shown panel matches its stored state.
            root.dispatchFilterUiState(it.selectedIndex, it.list)
            // Refresh the opened filter panel with its current state
            when (it.list.getOrNull(it.selectedIndex)?.first) {
                "价格" -> priceViewModel.uiState.value.let { uiState ->
                    root.dispatchPriceUiState(
                        uiState.minPrice,
                        uiState.maxPrice,
                        uiState.selectedIndex,
                        uiState.triple
                    )
                }
                "房型" -> typeViewModel.uiState.value.let { uiState ->
                    root.dispatchTypeUiState(uiState.selectedIndex, uiState.list)
                }
                "更多" -> moreViewModel.uiState.value.let { uiState ->
                    root.dispatchMoreUiState(uiState.selectedIndex, uiState.list)
                }
                "排序" -> sortViewModel.uiState.value.let { uiState ->
                    root.dispatchSortUiState(uiState.selectedIndex, uiState.triple)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a submitData still running when a newer value arrives, and the
            // collection ends with the view's lifecycle scope.
            viewModel.flow.collectLatest { root.submitData(it) }
        }
        // Each of these observers pushes panel changes as they happen. The branch above covers
        // refreshing a panel when it is opened.
        priceViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchPriceUiState(
                it.minPrice,
                it.maxPrice,
                it.selectedIndex,
                it.triple
            )
        }
        typeViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchTypeUiState(it.selectedIndex, it.list)
        }
        moreViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchMoreUiState(it.selectedIndex, it.list)
        }
        sortViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchSortUiState(it.selectedIndex, it.triple)
        }
    }
}
