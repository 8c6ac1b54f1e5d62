/*
 * Shows one house's detail page, picking one of two screen views from the "origin" argument and
 * wiring their callbacks to a HouseDetailUiEvents helper and to this fragment's share methods. The
 * view model's state reaches the chosen view through two LiveData observers bound to the view
 * lifecycle. Time on the page is measured from onViewCreated to onDestroyView and then tracked.
 * The share and save actions read viewModel.shareUiState when clicked and run their work in
 * coroutines on the view lifecycle scope.
 */
package com.obvitra.house.ui.house.detail

import android.Manifest
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.route.navOptions
import com.obvitra.house.track.Track
import com.obvitra.house.ui.house.detail.share.HDImageShareDialog
import com.obvitra.house.ui.house.detail.share.HDShareDialog
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class HouseDetailFragment : Hilt_HouseDetailFragment() {
	companion object {
		fun navigate(
			navController: NavController,
			houseId:String?,origin: String?
		) {
			// Without both arguments, navigation is skipped silently.
			if(houseId == null || origin == null) return
			val str = "house_id=${houseId}&origin=${origin}"
			val route =
				navController.context.resources.getString(R.string.route_house_detail)
			// The query is attached already encoded and unchanged, so houseId "12" and origin "1"
			// give the query "house_id=12&origin=1" on the route.
			val uri = NavDestination.createRoute(route).toUri().buildUpon().encodedQuery(str).build()
			// NavController.navigate throws when no destination matches the deep link, so an
			// unmatched link is dropped here instead.
			if (!navController.graph.hasDeepLink(uri)) return
			navController.navigate(uri, navOptions, null)
		}
	}
	
	private val viewModel: HouseDetailViewModel by viewModels()
	
	/**
	 * A missing argument becomes an empty string, never null.
	 */
	private val houseId: String
		get() = arguments?.getString("house_id") ?: ""
	
	private val origin: String
		get() = arguments?.getString("origin") ?: ""
	
	private val navController: NavController
		get() = findNavController()
	/**
	 * The bound references in onCreateView read this property, so the helper is built there, once
	 * the fragment is attached and can find its NavController.
	 */
	private val uiEvents: HouseDetailUiEvents by lazy { HouseDetailUiEvents(navController, childFragmentManager, viewModel) }
	
	/**
	 * At most one of netRoot and root is non-null, matching the view built in onCreateView;
	 * requireView throws if there is no view.
	 */
	private val netRoot: HouseNetDetailScreen?
		get() = requireView() as? HouseNetDetailScreen
	
	private val root: HouseDetailScreen?
		get() = requireView() as? HouseDetailScreen
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		Track.app_house_cata(houseId = houseId, opType = "1")
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Origin "1" picks the net screen, which gets no banner, map, tab, loan or house-list
		// callbacks.
		return if(origin == "1") {
			HouseNetDetailScreen(inflater.context, uiEvents::onBackClick, uiEvents::onFavoriteClick, ::showShareDialog, uiEvents::onLeftClick, uiEvents::onRightClick, uiEvents::onMediaPageSelected, uiEvents::onMediaClick, uiEvents::onCommunityClick, uiEvents::onPropertyClick, uiEvents::onPopularity, uiEvents::onScroll, uiEvents::navigateToSobotWithCommunity)
		} else {
			HouseDetailScreen(inflater.context, uiEvents::onBackClick, uiEvents::onFavoriteClick, ::showShareDialog, uiEvents::onLeftClick, uiEvents::onRightClick, uiEvents::onMediaPageSelected, uiEvents::onMediaClick, uiEvents::onBannerClick, uiEvents::onCommunityClick, uiEvents::onPropertyClick, uiEvents::onPopularity, uiEvents::onMapClick, uiEvents::onTabSelected, uiEvents::onLoanClick, uiEvents::onHouseClick, uiEvents::onMoreHouseClick, uiEvents::onScroll, uiEvents::navigateToSobotWithCommunity)
		}
	}
	
	private var startMillis = 0L
	private var endMillis = 0L
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		startMillis = System.currentTimeMillis()
		viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
			// States emitted before initialization are ignored.
			if(!it.initialize) return@observe
			// Both views are told to update, but the safe casts mean only the one built acts; the
			// net screen gets no POI index.
			root?.updateUI(it, viewModel.selectedMediaIndex, viewModel.selectedPoiIndex, viewModel.scrollY)
			netRoot?.updateUI(it, viewModel.selectedMediaIndex, viewModel.scrollY)
		}
		
		viewModel.favoriteUiState.asLiveData().observe(viewLifecycleOwner) {
			root?.updateUI(it)
			netRoot?.updateUI(it)
		}
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		endMillis = System.currentTimeMillis()
		// A houseId equal to the text "null" is tracked as null. The duration is whole seconds
		// with integer division, so 2500 ms becomes "2".
		Track.app_page_duration("007", "007001", javaClass.name, if (houseId != "null") houseId else null, ((endMillis - startMillis) / 1000).toString())
	}
	
	fun refresh() {
		viewModel.refresh()
	}
	
	private fun showShareDialog() {
		// The first callback does nothing. The second shares a mini program to a session (tracked
		// as "1"), the third shares a webpage to the timeline ("2"), and the fourth opens the
		// poster dialog.
		HDShareDialog.show({ },
			{
				// Share data is read when clicked, so it reflects the latest view model state.
				val shareUiState = viewModel.shareUiState
				viewLifecycleOwner.lifecycleScope.launch {
					shareMiniProgramToSession(this@HouseDetailFragment, shareUiState)
				}
				Track.app_share_cata("007", "007002", shareUiState.title, shareUiState.webpageUrl, houseId , "1")
			},
			{
				val shareUiState = viewModel.shareUiState
				viewLifecycleOwner.lifecycleScope.launch {
					shareWebpageToTimeline(this@HouseDetailFragment, shareUiState)
				}
				Track.app_share_cata("007", "007002", shareUiState.title, shareUiState.webpageUrl, houseId, "2")
			},
			::showShareDialogForPoster,childFragmentManager)
	}
	
	internal fun showShareDialogForPoster() {
		HDImageShareDialog.show(
			{
				val shareUiState = viewModel.shareUiState
				viewLifecycleOwner.lifecycleScope.launch {
					sharePosterToSession(this@HouseDetailFragment, shareUiState)
				}
			},
			{
				val shareUiState = viewModel.shareUiState
				viewLifecycleOwner.lifecycleScope.launch {
					sharePosterToTimeline(this@HouseDetailFragment, shareUiState)
				}
			},
			::save2Album,viewModel.shareUiState.imageUrl,childFragmentManager)
	}
	
	internal fun save2Album() {
		// Without storage permission, only a toast is shown and no permission is requested.
		if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			ToastUtils.showShort("保存失败，需要手动打开存储权限")
		} else {
			val imageUrl = viewModel.shareUiState.imageUrl
			// The coroutine gets the application context, not the fragment.
			val applicationContext = requireContext().applicationContext
			viewLifecycleOwner.lifecycleScope.launch { saveImageToAlbum(applicationContext, imageUrl) }
		}
	}
}
