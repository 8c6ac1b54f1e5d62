/*
 * Shows a property photo album: the fragment builds a LouPanAlbumScreen view and gives it
 * callbacks for going back, scrolling, tracking tabs and opening the media gallery. It then pushes
 * each value of the view model's two state flows into that screen. Scroll positions the screen
 * reports are turned back into a tab index on the view model, so the selected tab follows
 * scrolling.
 */
package com.obvitra.house.ui.house.firsthand.detail

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class LouPanAlbumFragment : Hilt_LouPanAlbumFragment() {

    private val viewModel: LouPanAlbumViewModel by viewModels()

    /**
     * Valid only while the fragment has a view. requireView throws otherwise, and the cast holds
     * because onCreateView returns a LouPanAlbumScreen.
     */
    private val root: LouPanAlbumScreen
        get() = requireView() as LouPanAlbumScreen

    private val navController: NavController
        get() = findNavController()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LouPanAlbumScreen(
        inflater.context,
        navController::popBackStack,
        ::smoothScrollTo,
        ::updateTabIndex,
        ::navigateToMediaGallery
    )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.setToolbarTitle("楼盘相册")
        // Tying observation to viewLifecycleOwner stops updates once the view is destroyed, so
        // root is never read without a view.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchUiState(it)
        }

        viewModel.tabUiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchTabUiState(it)
        }
    }


    private fun navigateToMediaGallery(groupIndex: Int, index: Int) {
        // groupIndex and index come from the screen's click callback; a tap on an album being
        // removed gives groupIndex NO_POSITION, and list[-1] would throw.
        if (groupIndex == RecyclerView.NO_POSITION) return
        // Reads the current state at tap time, so groupIndex must match the list the screen is
        // showing.
        ZoomHelper.start(requireContext(),viewModel.uiState.value.list[groupIndex].list,index)
    }


    private fun smoothScrollTo(index: Int) {
        root.smoothScrollTo(index)
    }

    // Selects the tab whose section contains scrollY; -1 when scrolled above the first section.
    private fun updateTabIndex(scrollY: Int) {
        root.viewCaches.forEachIndexed { groupIndex, view ->
            if (view.isVisible) {
                val top = view.top
                val bottom = view.bottom
                // Bounds are inclusive and every visible section is checked. With sections 0..400
                // and 400..900, scrollY 400 matches both and the later one is set last.
                if (scrollY in top..bottom) viewModel.updateTabIndex(groupIndex)
                if (groupIndex == 0 && scrollY < view.top) {
                    viewModel.updateTabIndex(-1)
                }
            }
        }
    }


    companion object {

        fun navigate(navController: NavController, id: String?) {
            // A null or blank id does nothing.
            if (id.isNullOrBlank()) return
            navController.navigate("LouPanXiangCeFragment/$id", getNavOptions())
        }
    }

}
