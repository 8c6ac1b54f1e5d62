/*
 * Hosts the district detail page. onCreateView builds a DistrictDetailScreen and wires its
 * row-click, back and tab callbacks to the navigation controller and DistrictDetailViewModel. Once
 * the view exists, onViewCreated sets the title and observes the view model's chart and street
 * state, pushing each emission into the screen. Other screens open this one through navigate,
 * which builds a route carrying the district id and name.
 */
package com.obvitra.house.ui.market.district

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.market.street.StreetDetailFragment
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class DistrictDetailFragment : Hilt_DistrictDetailFragment() {

    private val viewModel: DistrictDetailViewModel by viewModels()

    private fun getRoot(): DistrictDetailScreen {
        // This works only between onCreateView and view destruction, and the cast holds because
        // onCreateView always returns a DistrictDetailScreen.
        return requireView() as DistrictDetailScreen
    }

    private fun getNavController(): NavController {
        return findNavController()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val onItemClick = fun (position: Int) {
            // getOrNull ignores clicks outside the current street list, so position 5 on a
            // three-item list does nothing.
            val item = viewModel.streetUiState.value.list.getOrNull(position) ?: return
            StreetDetailFragment.navigate(getNavController(), item.id, item.name, viewModel.districtId)
        }
        val onPopBack = fun () {
            getNavController().popBackStack()
        }
        val onTabSelected = fun (position: Int) {
            viewModel.setValue(position)
        }
        return DistrictDetailScreen(ctx, onItemClick, onPopBack, onTabSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getRoot().setTitle(viewModel.districtName)

        // Both observers are tied to viewLifecycleOwner, so screen updates stop once the view is
        // destroyed even if the fragment lives on.
        viewModel.chartUiState.asLiveData().observe(viewLifecycleOwner) {
            getRoot().dispatchUiState(viewModel.districtName, it.list, it.selectedIndex)
        }

        viewModel.streetUiState.asLiveData().observe(viewLifecycleOwner) {
            getRoot().dispatchUiState(it.list)
        }
    }

    companion object {
        fun navigate(navController: NavController, id: String, name: String) {
            navController.navigate("market_district_detail/$id/$name", getNavOptions())
        }
    }

}
