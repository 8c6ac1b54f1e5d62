/*
 * Shows the houses of one state as a paged list. The fragment builds a StateHouseScreen in code,
 * gives it the view model's title and streams the view model's paging data into it. Back pops the
 * navigation stack, and a tapped house opens its detail screen.
 */
package com.obvitra.house.ui.house.state

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.viewmodel.StateHouseViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class StateHouseFragment : Hilt_StateHouseFragment() {
	/**
	 * Casts the fragment's view, so it only works after onCreateView has returned; requireView
	 * throws before then or after the view is destroyed.
	 */
	val root: StateHouseScreen
		get() = requireView() as StateHouseScreen
	private val navController
		get() = findNavController()
	private val viewModel by viewModels<StateHouseViewModel>()
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return StateHouseScreen(inflater.context, navController::popBackStack) { house ->
			HouseDetailFragment.navigate(navController, house.houseId, house.origin)
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		root.setTitle(viewModel.title)
		// Scoped to the view lifecycle, so collection stops when the view is destroyed;
		// collectLatest cancels a submitData still running when newer PagingData arrives.
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.flow.collectLatest { root.submitData(it) }
		}
	}
	
	companion object {
		fun navigate(navController: NavController, state: String?) {
			// A null state navigates nowhere; otherwise the state is put into the route as
			// written.
			state ?: return
			navController.navigate("state_house_list/$state", getNavOptions())
		}
	}
}
