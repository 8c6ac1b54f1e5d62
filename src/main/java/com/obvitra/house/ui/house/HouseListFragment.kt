/*
 * Hosts the second-hand house listing screen. The fragment builds a SecondHandHouseScreen as its
 * root view and hands it a SecondHandHouseUiEvents bundle holding the nav controller and six view
 * models. Once the view exists, it collects the main list flow and observes the state of each
 * filter view model, forwarding every field into the matching dispatch method on the screen. The
 * screen only draws what it is given and reports user actions back through that events bundle.
 */
package com.obvitra.house.ui.house

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.house.center.SecondHandHouseScreen
import com.obvitra.house.ui.house.center.SecondHandHouseUiEvents
import com.obvitra.house.ui.house.center.SecondHandHouseViewModel
import com.obvitra.house.ui.house.viewmodel.DistrictViewModel
import com.obvitra.house.ui.house.viewmodel.MoreViewModel
import com.obvitra.house.ui.house.viewmodel.PriceViewModel
import com.obvitra.house.ui.house.viewmodel.SortViewModel
import com.obvitra.house.ui.house.viewmodel.TypeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
    房源中心（二手房）
 */
@AndroidEntryPoint(Fragment::class)
class HouseListFragment : Hilt_HouseListFragment() {

    /**
     * Each view model is scoped to this fragment and created lazily, so the first access inside
     * onCreateView creates all six at once.
     */
    private val houseCenterViewModel: SecondHandHouseViewModel by viewModels()
    private val districtViewModel: DistrictViewModel by viewModels()
    private val priceViewModel: PriceViewModel by viewModels()
    private val typeViewModel: TypeViewModel by viewModels()
    private val moreViewModel: MoreViewModel by viewModels()
    private val sortViewModel: SortViewModel by viewModels()

    /**
     * Resolved again on every read rather than cached, so it needs the fragment to be attached and
     * placed inside a navigation host when it is read.
     */
    private val navController get() = findNavController()
    /**
     * The cast holds because onCreateView always returns a SecondHandHouseScreen, but requireView
     * throws before onCreateView and after onDestroyView, so use this only while the view exists.
     */
    private val root get() = requireView() as SecondHandHouseScreen

    /**
     * The screen is built in code rather than inflated, so the inflater is used only for its
     * context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = SecondHandHouseScreen(
        inflater.context, SecondHandHouseUiEvents(
            navController,
            houseCenterViewModel,
            districtViewModel,
            priceViewModel,
            typeViewModel,
            moreViewModel,
            sortViewModel
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle so collection stops when the view is destroyed, even if the
        // fragment instance is kept on the back stack.
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps the list collecting for the whole view lifetime, including while the
            // view is stopped. The LiveData observers below only deliver from STARTED onward, and
            // on return they receive the latest value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels an unfinished submitData for an older value as soon as a
                // newer one arrives.
                houseCenterViewModel.flow.collectLatest { data ->
                    root.submitData(data)
                }
            }
        }
        // 接收并处理封面数据更新
        houseCenterViewModel.headerUiState.asLiveData().observe(viewLifecycleOwner) { headerUiState ->
            root.dispatchHeaderUiState(
                headerUiState.banner1UiState,
                headerUiState.banner2UiState,
                headerUiState.banner3UiState
            )
        }
        // 接收并处理顶部菜单更新
        houseCenterViewModel.filterUiState.asLiveData().observe(viewLifecycleOwner) { filterUiState ->
            root.dispatchFilterUiState(filterUiState.selectedIndex, filterUiState.list)
        }
        // 接收并处理热门标签更新
        houseCenterViewModel.hotTagUiState.asLiveData().observe(viewLifecycleOwner) { hotTagUiState ->
            root.dispatchHotTagUiState(hotTagUiState.selectedIndex, hotTagUiState.list)
        }
        // 接收并处理地图切换按钮更新
        houseCenterViewModel.mapSwitchUiState.asLiveData().observe(viewLifecycleOwner) { mapSwitchUiState ->
            root.dispatchMapSwitchUiState(mapSwitchUiState)
        }
        // 接收并处理区域状态更新
        districtViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { districtUiState ->
            root.dispatchDistrictUiState(
                districtUiState.selectedCityIndex,
                districtUiState.selectedDistrictIndex,
                districtUiState.selectedStreetIndex,
                districtUiState.list
            )
        }
        // 接收并处理售价状态更新
        priceViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { priceUiState ->
            root.dispatchPriceUiState(
                priceUiState.minPrice,
                priceUiState.maxPrice,
                priceUiState.selectedIndex,
                priceUiState.triple
            )
        }
        // 接收并处理房型状态更新
        typeViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { typeUiState ->
            root.dispatchTypeUiState(typeUiState.selectedIndex, typeUiState.list)
        }
        // 接收并处理更多选项状态更新
        moreViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { moreUiState ->
            root.dispatchMoreUiState(
                moreUiState.buildingAgeMin,
                moreUiState.buildingAgeMax,
                moreUiState.selectedIndex,
                moreUiState.list
            )
        }
        // 接收并处理排序方式状态更新
        sortViewModel.uiState.asLiveData().observe(viewLifecycleOwner) { sortUiState ->
            root.dispatchSortUiState(sortUiState.selectedIndex, sortUiState.triple)
        }
    }

    /**
     * Adds nothing beyond the superclass; observers and the collector end on their own because
     * they are bound to viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun navigate(navController: NavController) {
            // Navigates by route string, with the key query argument set to 1.
            navController.navigate("house_center?key=1")
        }

    }

}
