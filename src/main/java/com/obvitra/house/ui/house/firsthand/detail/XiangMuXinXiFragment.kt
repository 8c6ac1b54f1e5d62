/*
 * Hosts the project-info screen, a custom view built in code rather than inflated. The screen
 * receives callbacks for back navigation, smooth scrolling and scroll-position reporting. Scroll
 * positions are turned into a tab index and pushed to the view model. Its uiState and tabUiState
 * flows are forwarded back to the screen.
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
import com.obvitra.house.route.navOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class XiangMuXinXiFragment : Hilt_XiangMuXinXiFragment() {
    /**
     * requireView throws outside the view's lifetime, so this is usable only between onCreateView
     * and onDestroyView.
     */
    private val root: XiangMuXinXiScreen get() = requireView() as XiangMuXinXiScreen
    private val navController get() = findNavController()
    private val viewModel: XiangMuXinXiViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return XiangMuXinXiScreen(
            inflater.context,
            navController::popBackStack,
            ::smoothScrollTo,
            ::updateTabIndex
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.setToolbarTitle("项目信息")
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, while the
        // view model survives.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { root.dispatchUiState(it) }
        viewModel.tabUiState.asLiveData().observe(viewLifecycleOwner) { root.dispatchTabUiState(it) }
    }

    internal fun smoothScrollTo(index: Int) {
        root.smoothScrollTo(index)
    }

    // Selects the tab whose section contains the scroll position; -1 while above the first section.
    internal fun updateTabIndex(scrollY: Int) {
        root.locatableViewCache.forEachIndexed { index, view ->
            if (view.visibility == View.VISIBLE) {
                // Bounds are inclusive, so a scrollY equal to one view's bottom and the next
                // view's top reports both. The later index wins: with sections 0..500 and
                // 500..900, scrollY 500 ends at 1.
                if (scrollY in view.top..view.bottom) {
                    viewModel.updateTabIndex(index)
                }
                if (index == 0 && scrollY < view.top) {
                    viewModel.updateTabIndex(-1)
                }
            }
        }
    }

    companion object {
        fun navigate(navController: NavController, id: String?) {
            // A null or blank id returns without navigating.
            if (id.isNullOrBlank()) return
            navController.navigate("XiangMuXinXiFragment/$id", navOptions)
        }
    }
}
