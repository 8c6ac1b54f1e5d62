/*
 * Hosts the programmatic TuiFangFormScreen and routes every user action on it to one of two view
 * models. TuiFangFormViewModel owns the form's state, and SubwayViewModel owns the subway picker's
 * working selection. State returns to the screen only through the flows observed in onViewCreated,
 * which are converted to LiveData so each observer follows the view lifecycle. The area list
 * arrives as a JSON fragment result, while the subway choice is copied into the form state only
 * when the picker is confirmed. Clearing resets both view models together.
 */
package com.obvitra.house.ui.home.recommend

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.state.SearchListItemState
import dagger.hilt.android.AndroidEntryPoint

/**
 * 推房表单 (Router 009097, graph `TuiFangFragment?title={title}`): the buyer's wishes — areas
 * (TuiFangSearchFragment) or subway stations (SubwayPop), price, building age and the tag sections
 * — saved with TuiFangFormViewModel.submit, after which the matching houses open in
 * TuiFangListFragment.
 */
@AndroidEntryPoint(Fragment::class)
class TuiFangFormFragment : Hilt_TuiFangFormFragment() {

    companion object {
        fun navigate(navController: NavController, title: String = "推房表单") {
            // The title is Uri-encoded because it becomes a query parameter of the route string,
            // where characters such as & or ? would otherwise break the route.
            navController.navigate("TuiFangFragment?title=" + Uri.encode(title), navOptions, null)
        }
    }

    private val viewModel by viewModels<TuiFangFormViewModel>()
    /**
     * Kept apart from the form's view model: it holds the picker's working selection, which
     * reaches the form state only on confirm.
     */
    private val subwayViewModel by viewModels<SubwayViewModel>()
    /**
     * Looked up on each use, so it works only while the fragment is attached inside a NavHost.
     */
    private val navController get() = findNavController()

    /** Only valid between onCreateView and onDestroyView. */
    private val root get() = requireView() as TuiFangFormScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered in onCreate rather than onViewCreated, so a result set while this fragment
        // sat on the back stack is delivered once it is started again.
        super.onCreate(savedInstanceState)
        // The area search returns its selection as the JSON list it was opened with.
        setFragmentResultListener(TuiFangSearchFragment.requestKey) { _, bundle ->
            val json = bundle.getString("selected_index") ?: return@setFragmentResultListener
            // The TypeToken keeps the generic element type at runtime, so Gson builds
            // SearchListItemState objects rather than maps.
            val type = object : TypeToken<List<SearchListItemState>>() {}.type
            val list: List<SearchListItemState>? = GsonUtils.fromJson(json, type)
            // A null parse result clears the area selection instead of keeping the previous one.
            viewModel.updateDistrictEchoUiState(list ?: emptyList())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new screen is built on every onCreateView, seeded with the view model's current price
        // and age values; everything else is pushed in by the observers in onViewCreated. On
        // picker confirm, subwayViewModel.confirm must run first, because getSelectedDistrict and
        // selectedStations read the state it has just set. Only after that is the picker hidden.
        return TuiFangFormScreen(
            inflater.context,
            onPopBack = { navController.popBackStack() },
            onDistrictXClick = viewModel::updateDistrictEchoUiState,
            onDistrictClick = {
                viewModel.hideSubwayPop()
                TuiFangSearchFragment.navigate(navController, viewModel.districtEchoUiState.value)
            },
            onSubwayClick = viewModel::showOrHideSubwayPop,
            onValueChange = viewModel::updateCommonIndex,
            onMinPriceChange = viewModel::updateMinPrice,
            onMaxPriceChange = viewModel::updateMaxPrice,
            onMinAgeChange = viewModel::updateMinAge,
            onMaxAgeChange = viewModel::updateMaxAge,
            onTabClick = viewModel::updateTabIndex,
            onClearClick = {
                viewModel.clear()
                subwayViewModel.reset()
            },
            onSubmitClick = {
                viewModel.submit { id ->
                    TuiFangListFragment.navigate(navController, id)
                }
            },
            onSubwayPopReset = subwayViewModel::reset,
            onSubwayPopConfirm = { city, district, streets ->
                subwayViewModel.confirm(city, district, streets)
                viewModel.updateSubwayEchoUiState(subwayViewModel.getSelectedDistrict(), selectedStations())
                viewModel.hideSubwayPop()
            },
            onSubwayPopValueChange = subwayViewModel::confirm,
            minPrice = viewModel.minPrice,
            maxPrice = viewModel.maxPrice,
            minAge = viewModel.minAge,
            maxAge = viewModel.maxAge,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData stops updates when the view is destroyed, and a recreated view's observers
        // start again from each flow's latest value.
        viewModel.selectedTabIndex.asLiveData().observe(viewLifecycleOwner) {
            root.selectTab(it)
        }
        // Areas reach the screen as (id as a string, title) pairs.
        viewModel.districtEchoUiState.asLiveData().observe(viewLifecycleOwner) { list ->
            root.dispatchDistrictEchoUiState(list.map { it.id.toString() to it.title })
        }
        viewModel.subwayEchoUiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchSubwayEchoUiState(it.stations)
        }
        viewModel.commonUiState.asLiveData().observe(viewLifecycleOwner) {
            // The five sections come together once the form's options have loaded.
            if (it.size >= 5) {
                // Fewer than five entries means nothing is drawn yet; entries after the fifth are
                // ignored.
                root.dispatchCommonUiState(it[0], it[1], it[2], it[3], it[4])
            }
        }
        viewModel.showSubwayPop.asLiveData().observe(viewLifecycleOwner) {
            root.showSubwayPop(it)
        }
        subwayViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            // Redraws the picker on every state change, including the value changes routed through
            // confirm while the picker is still open.
            root.dispatchSubwayPopUiState(it)
        }
    }

    /** The (id, name) of each station chosen on the selected line. */
    private fun selectedStations(): List<Pair<String, String>> {
        // Reads the picker's current state: list is indexed by city, each entry's third component
        // by district, and each district's third component holds its stations.
        val state = subwayViewModel.uiState.value
        // An out-of-range city or district index yields no stations rather than throwing.
        val stations = state.list.getOrNull(state.selectedCityIndex)?.third
            ?.getOrNull(state.selectedDistrictIndex)?.third ?: return emptyList()
        // Keeps the stations whose position is in selectedStreetIndex; for example, indices {0, 2}
        // over [A, B, C] give [A, C].
        return stations.filterIndexed { index, _ -> state.selectedStreetIndex.contains(index) }
    }
}
