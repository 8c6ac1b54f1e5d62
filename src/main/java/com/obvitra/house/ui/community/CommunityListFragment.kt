/*
 * Shows a community list screen built in code rather than inflated from a layout. onCreateView
 * bundles the navigation controller and five fragment-scoped view models into CommunityUiEvents,
 * so user actions on the CommunityScreen reach them. onViewCreated then feeds state back the other
 * way: the list flow goes into submitData, and each filter view model's state goes into its own
 * dispatch method on the screen. All of these subscriptions are tied to the view lifecycle.
 */
package com.obvitra.house.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.community.viewmodel.CommunityViewModel
import com.obvitra.house.ui.community.viewmodel.MoreViewModel
import com.obvitra.house.ui.community.viewmodel.PriceViewModel
import com.obvitra.house.ui.community.viewmodel.SortViewModel
import com.obvitra.house.ui.house.viewmodel.DistrictViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CommunityListFragment : Hilt_CommunityListFragment() {

    /**
     * The view models are scoped to the fragment, not its view, so their state outlives a view
     * rebuild while the observers below are attached again to each new view.
     */
    private val communityViewModel: CommunityViewModel by viewModels()
    private val districtViewModel: DistrictViewModel by viewModels()
    private val priceViewModel: PriceViewModel by viewModels()
    private val moreViewModel: MoreViewModel by viewModels()
    private val sortViewModel: SortViewModel by viewModels()

    private val navController: NavController
        get() = findNavController()

    /**
     * Casts the view returned by onCreateView, so it is only usable between onCreateView and the
     * view's destruction.
     */
    private val root: CommunityScreen
        get() = (view as CommunityScreen)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reading navController here requires that the fragment is already hosted in a navigation
        // host when its view is created.
        val uiEvents = CommunityUiEvents(
            navController,
            communityViewModel,
            districtViewModel,
            priceViewModel,
            moreViewModel,
            sortViewModel
        )
        return CommunityScreen(inflater.context, uiEvents)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // collectLatest cancels an unfinished submitData when a newer value arrives, and the job
        // ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            communityViewModel.flow.collectLatest {
                root.submitData(it)
            }
        }

        // asLiveData on viewLifecycleOwner delivers only while the view is at least started and
        // replays the latest state to a rebuilt view.
        communityViewModel.filterUiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchFilterUiState(it.selectedIndex, it.list)
        }

        districtViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchDistrictUiState(
                it.selectedCityIndex,
                it.selectedDistrictIndex,
                it.selectedStreetIndex,
                it.list
            )
        }

        priceViewModel.uiState.asLiveData()
            .observe(viewLifecycleOwner) {
                root.dispatchPriceUiState(
                    it.minPrice, it.maxPrice, it.selectedIndex,
                    it.triple
                )
            }

        moreViewModel.uiState.asLiveData()
            .observe(viewLifecycleOwner) {
                root.dispatchMoreUiState(it.selectedIndex, it.list)
            }

        sortViewModel.uiState.asLiveData()
            .observe(viewLifecycleOwner) {
                root.dispatchSortUiState(it.selectedIndex, it.triple)
            }

    }

    companion object {
        fun navigate(navController: NavController) {
            // The route must match a destination declared in the navigation graph, or navigate
            // throws.
            navController.navigate("community_list")
        }
    }
}
