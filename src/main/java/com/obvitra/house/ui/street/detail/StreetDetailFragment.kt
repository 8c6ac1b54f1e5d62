/*
 * Hosts a street detail screen built by createStreetDetailScreen from two fragment-scoped view
 * models and a set of callbacks. Back pops the back stack and subscribe opens the subscribe form,
 * while map status changes and markers are forwarded to BaiDuMapViewModel.
 */
package com.obvitra.house.ui.street.detail

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormFragment
import com.obvitra.house.ui.map.BaiDuMapViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class StreetDetailFragment : Hilt_StreetDetailFragment() {

    companion object {
        fun navigate(
            navController: NavController,
            streetId: Long,
            title: String = "商圈详情"
        ) {
            // The id becomes a path segment and the title a query parameter, so id 42 with the
            // default title yields "StreetDetailFragment/42?title=商圈详情".
            navController.navigate("StreetDetailFragment/${streetId}?title=$title", navOptions)
        }
    }

    /**
     * The getter calls findNavController on every access, so the controller is looked up when a
     * callback runs rather than when the fragment is constructed.
     */
    private val navController: NavController get() = findNavController()
    /**
     * viewModels() scopes both view models to this fragment, creating them lazily on first access
     * and keeping them across configuration changes.
     */
    private val baiDuMapViewModel: BaiDuMapViewModel by viewModels()
    private val viewModel: StreetDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):  View {
        // mapStatus is read once, when this call runs; setMapStatus writes changes back so the
        // view model keeps the latest map state.
        return inflater.context.createStreetDetailScreen(
            baiduMapViewModel = baiDuMapViewModel, viewModel = viewModel, onClickBack = {
                navController.popBackStack()
            }, onClickSubscribeNow = {
                SubscribeFormFragment.navigate(navController)
            }, onClickFavorite = {

            }, onClickFeedback = {

            }, mapStatus = baiDuMapViewModel.mapStatus, setMapStatus = {
                baiDuMapViewModel.mapStatus = it
            }, setMarker = {
                baiDuMapViewModel.setMarker(it)
            }
        )
    }

}
