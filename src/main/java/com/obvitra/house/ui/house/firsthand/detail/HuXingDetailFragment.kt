/*
 * Shows a detail screen for one item picked by id and typeId. The fragment builds a
 * HuXingDetailScreen wired to callbacks for going back, banner and tab index changes, and opening
 * the gallery. It then pushes each state the view model emits into that view. Other screens use
 * navigate() as the entry point.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HuXingDetailFragment : Hilt_HuXingDetailFragment() {


    companion object {

        fun navigate(navController: NavController, id: String?, typeId: String?) {
            // Navigation is skipped without any message when either value is null or blank, so the
            // route never carries an empty segment.
            if (id.isNullOrBlank() || typeId.isNullOrBlank()) return

            navController.navigate("HuXingXiangQingFragment/$id/$typeId", getNavOptions())
        }
    }

    private val viewModel: HuXingDetailViewModel by viewModels()

    /**
     * The cast holds because onCreateView returns a HuXingDetailScreen. The view only exists while
     * the fragment's view does.
     */
    private val root get() = requireView() as HuXingDetailScreen

    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val context = inflater.context

        return with(context) {


            HuXingDetailScreen(
                context,
                popBackStack = navController::popBackStack,
                updateMediaBannerIndex = viewModel::updateMediaBannerIndex,
                updateMediaTabIndex = viewModel::updateMediaTabIndex,
                navigateToGallery = ::navigateToGallery
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewLifecycleOwner) {

            // Observing with the view lifecycle stops updates once the view is destroyed. Every
            // emission is dispatched again to the screen.
            viewModel.uiState.asLiveData().observe(this) {

                root.dispatchUiState(it)
            }


        }


    }

    private fun navigateToGallery(index: Int) {
        val context = requireContext()

        // The list is read at tap time, so index points into the banner list currently in the
        // state.
        val bannerList = viewModel.uiState.value.mediaUiState.bannerList

        ZoomHelper.start(context, bannerList, index)
    }


}
