/*
 * Shows one street's detail screen. The view is a StreetDetailScreen built in code, and its
 * callbacks send row taps, back, value changes, keyword input and two web links to the view model
 * or to navigation. onViewCreated feeds the chart state and keyword-result state back into that
 * view. Those flows are observed with viewLifecycleOwner, so updates stop when the view is
 * destroyed.
 */
package com.obvitra.house.ui.market.street

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.navOptions
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class StreetDetailFragment : Hilt_StreetDetailFragment() {
    private val viewModel: StreetDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        StreetDetailScreen(inflater.context, { selectedIndex, fromSearch ->
            if (fromSearch) {
                // For a tap from search, the index is looked up in the current keyword results,
                // and an out-of-range index gives null so nothing happens.
                viewModel.keywordCommunityUiState.value.list.getOrNull(selectedIndex)?.let {
                    CommunityDetailFragment.navigate(navController, it.id)
                }
            } else {
                // Otherwise the index only updates the view model's selection, which comes back to
                // the view through chartUiState.
                viewModel.setSelectedCommunity(selectedIndex)
            }
        }, {
            navController.popBackStack()
        }, viewModel::setValue, {
            viewModel.setKeyword(it)
        }, {
            // The list link opens only for a logged-in user; others are sent to login first.
            if (UserHelper.isLogged()) {
                WebRouter.navigateToDingPanList(navController)
            } else {
                LoginHelper.login(navController)
            }
        }, {
            WebRouter.navigateToStreetReport(
                navController,
                viewModel.streetId,
                viewModel.streetName
            )
        })

    /**
     * Casting requireView works only while the view exists, so root must not be read before
     * onCreateView returns or after the view is destroyed.
     */
    private val root get() = requireView() as StreetDetailScreen

    private val navController: NavController get() = findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root.setTitle(viewModel.streetName)

        viewModel.chartUiState.asLiveData().observe(viewLifecycleOwner) {
            // A null communityName is passed to the chart as an empty string.
            root.dispatchChartUiState(viewModel.communityName ?: "", it.selectedIndex, it.list)
        }
        viewModel.keywordCommunityUiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchUiState(it.selectedIndex, it.list)
        }
    }

    companion object {

        fun navigate(
            navController: NavController,
            id: String,
            name: String,
            areaId: String? = null
        ) {
            navController.navigate("market_street_detail/$id/$name?areaId=$areaId", navOptions)
        }
    }
}
