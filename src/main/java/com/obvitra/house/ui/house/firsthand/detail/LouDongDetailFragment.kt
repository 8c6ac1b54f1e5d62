/*
 * Shows a detail screen. The fragment builds a LouDongDetailScreen view, passes each state from
 * LouDongDetailViewModel to it, and sends the view's back and image callbacks to the nav
 * controller and a zoom viewer.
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
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class LouDongDetailFragment : Hilt_LouDongDetailFragment() {

    companion object {
        fun navigate(navController: NavController, id: String?) {
            // A null or blank id skips navigation, so a route with an empty id segment is never
            // built.
            if (!id.isNullOrBlank()) {
                navController.navigate("LouDongXiangQingFragment/$id", getNavOptions())
            }
        }
    }

    private val viewModel: LouDongDetailViewModel by viewModels()
    /**
     * The cast holds because onCreateView always returns a LouDongDetailScreen. This only works
     * while the view exists, since requireView throws otherwise.
     */
    private val root get() = requireView() as LouDongDetailScreen
    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The bound reference navController::popBackStack looks up the NavController here, while
        // the fragment is attached.
        return LouDongDetailScreen(
            inflater.context,
            navController::popBackStack,
            ::navigateToGallery
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root.setToolbarTitle("楼栋详情")

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so root is
        // never read without a view.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            root.dispatchUiState(state)
        }
    }

    private fun navigateToGallery() {
        // Reads the latest state and opens the viewer on a one-image list at index 0.
        ZoomHelper.start(requireContext(), listOf(viewModel.uiState.value.imageUrl), 0)
    }
}
