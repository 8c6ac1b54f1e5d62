/*
 * Shows the floor-plan list of one new-home listing in tabs and sends taps to the floor-plan
 * detail screen. onCreateView builds a HuXingListScreen with callbacks for back navigation, tab
 * changes (passed to the view model) and item taps. onViewCreated then sets the title and passes
 * every uiState emission to the screen through dispatchUiState. A tapped position is looked up in
 * the page of the currently selected tab to find the plan id.
 */
package com.obvitra.house.ui.house.firsthand.detail

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.route.navOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HuXingListFragment : Hilt_HuXingListFragment() {

    private val viewModel: HuXingListViewModel by viewModels()

    /**
     * requireView throws outside the window between onCreateView and view destruction, so root can
     * only be read while the view exists.
     */
    private val root: HuXingListScreen
        get() = requireView() as HuXingListScreen

    private val navController
        get() = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        HuXingListScreen(inflater.context, navController::popBackStack, viewModel::updateTabIndex, ::navigateToHuXingDetail)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root.setToolbarTitle("户型列表")

        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state -> root.dispatchUiState(state) }
    }

    private fun navigateToHuXingDetail(position: Int) {
        // Taps that no longer map to an adapter position are ignored.
        if (position == RecyclerView.NO_POSITION) return
        val state = viewModel.uiState.value
        // The position is read from the selected tab's page, so it has to match what that tab's
        // adapter is showing.
        val page = state.list[state.selectedIndex]

        val id = page.list[position].id
        HuXingDetailFragment.navigate(navController, viewModel.id, id)
    }

    companion object {
        fun navigate(navController: NavController, id: String?) {
            if (id.isNullOrBlank()) {
                return
            }

            navController.navigate("HuXingLieBiaoFragment/$id", navOptions)
        }
    }
}
