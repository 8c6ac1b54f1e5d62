/*
 * Shows a tabbed favorites screen driven by FavoriteViewModel. onCreateView builds a
 * FavoriteScreen that holds a page adapter and sends each tab selection to
 * viewModel.onTabSelected. onViewCreated collects the view model's uiState and passes every state
 * to that screen's updateUI. The companion navigate function builds a deep link from a route
 * string resource, and navigates only when the current graph accepts that link.
 */
package com.obvitra.house.ui.my.favorite

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.FavoriteViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

/**
 * [收藏夹]
 */
@AndroidEntryPoint(Fragment::class)
class FavoriteFragment : Hilt_FavoriteFragment() {

    private val viewModel: FavoriteViewModel by viewModels()

    private val navController: NavController get() = findNavController()

    /**
     * The cast holds only because onCreateView returns a FavoriteScreen, and it works only while
     * the fragment's view exists.
     */
    private val favoriteScreen: FavoriteScreen get() = view as FavoriteScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = FavoritePageAdapter(this)
        return FavoriteScreen(requireContext(), navController, adapter) { viewModel.onTabSelected(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels an updateUI call that has not finished when a newer state
                // arrives.
                viewModel.uiState.collectLatest { favoriteScreen.updateUI(it) }
            }
        }
    }

    companion object {
        fun navigate(navController: NavController) {
            val context = navController.context
            val deepLink = Uri.parse(NavDestination.createRoute(context.resources.getString(R.string.route_user_favorite_list)))
                .buildUpon()
                .encodedQuery("")
                .build()
            // When the graph has no matching deep link, navigate returns without doing anything.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions(), null)
            }
        }
    }

}
