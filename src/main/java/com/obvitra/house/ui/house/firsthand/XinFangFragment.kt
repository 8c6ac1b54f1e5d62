/*
 * Shows a screen view listing new-home entries with a banner and filter tabs, feeding it from the
 * view model and turning its taps into navigation. onCreateView builds the view and hands it
 * callbacks for back, search, item clicks, banner paging, banner clicks, tab changes and app-bar
 * offset changes. onViewCreated then starts collecting the view model's list flow and observing
 * its banner and filter states. That collection must start only after the view exists, because
 * root reads requireView.
 */
package com.obvitra.house.ui.house.firsthand

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.route.Router
import com.obvitra.house.route.navOptions
import com.obvitra.house.track.Track
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailFragment
import com.obvitra.house.ui.house.search.SearchListFragment

import dagger.hilt.android.AndroidEntryPoint

import jetpack.aac.remote_data_source.bean.BannerInfo

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class XinFangFragment : Hilt_XinFangFragment() {

	val viewModel by viewModels<XinFangViewModel>()

	/**
	 * The app-bar callback sets the top margin to the bar height plus its vertical offset; for
	 * example, height 200 and offset -50 give 150.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
			XinFangScreen(inflater.context,
						  viewModel,
						  navController::popBackStack,
						  ::navigateToSearch,
						  ::navigateToXinFangDetail,
						  viewModel::updateBannerIndicatorIndex,
						  ::navigateToBannerDetail,
						  viewModel::updateTabIndex,
						  { appBar, verticalOffset -> root.updateByTopMargin(appBar.height + verticalOffset) })

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
				// collectLatest drops an unfinished submitData when a newer value arrives, and
				// repeatOnLifecycle restarts collection whenever the view lifecycle reaches
				// CREATED again.
				viewModel.xinFangFlow.collectLatest { root.submitData(it) }
			}
		}
		viewModel.bannerUiState.asLiveData()
				.observe(viewLifecycleOwner) { root.dispatchBannerUiState(it) }
		viewModel.filterUiState.asLiveData()
				.observe(viewLifecycleOwner) { root.dispatchFilterUiState(it) }
	}

	fun navigateToSearch() {
		SearchListFragment.navigate(navController, "110000", "001", "001006")
	}

	fun navigateToXinFangDetail(position: Int) {
		if (position == RecyclerView.NO_POSITION) return
		// Returns without navigating when peek yields null for that position.
		val data = (view as XinFangScreen).peek(position) ?: return
		XinFangDetailFragment.navigate(navController, data.id)
	}

	private fun navigateToBannerDetail(index: Int) {
		// The index must lie within the current banner list, or the list access throws.
		navigateToBannerDetail(viewModel.bannerUiState.value.list[index])
	}

	private fun navigateToBannerDetail(data: BannerInfo) {
		data.buryPointUnit?.let { Track.app_advert_cata(unit = it, advertId = data.id, name = data.name) }
		Router.navigate(navController, data.towordType, data.towordUrl)
	}

	private val navController
		get() = findNavController()

	/**
	 * Usable only while the fragment has a view; requireView throws before onCreateView and after
	 * the view is destroyed.
	 */
	val root
		get() = requireView() as XinFangScreen

	companion object {
		fun navigate(navController: NavController) = navController.navigate("FirstHandHouseFragment", navOptions, null)
	}
}
