/*
 * Shows a tabbed news screen built in code as a NewsScreen, whose back and tab callbacks go to
 * NewsUiEvents. Once the view exists, it collects the view model's non-empty category lists, hands
 * each to a pager adapter and asks the screen to render the tabs with the stored selected tab. The
 * companion navigates here through a deep link built from a route string.
 */
package com.obvitra.house.ui.news

import android.net.Uri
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
import com.obvitra.house.ui.viewmodel.NewsViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class NewsFragment : Hilt_NewsFragment() {

    private val viewModel: NewsViewModel by viewModels()

    private val navController get() = findNavController()

    /**
     * The cast holds because onCreateView returns a NewsScreen; reading it before the view exists
     * or after it is destroyed throws.
     */
    private val root: NewsScreen get() = requireView() as NewsScreen

    /**
     * The method references in onCreateView read this first, so the NavController captured then is
     * reused for every later view.
     */
    private val uiEvents by lazy { NewsUiEvents(navController, viewModel) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = NewsScreen(
        inflater.context,
        uiEvents::onBackClick,
        uiEvents::onTabSelected,
        uiEvents::onTabUnselected,
        uiEvents::onTabReselected
    )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = NewsFragmentStateAdapter(this)

		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
				// Empty lists are skipped, so the adapter and tabs keep their last content instead
				// of being cleared.
				viewModel.categoryFlow.filter { list -> list.isNotEmpty() }.collectLatest { list ->
					adapter.submitList(list)
					root.dispatchUiState(list, adapter, viewModel.selectedTab)
				}
			}
		}
    }


    companion object {
		
		fun navigate(navController: NavController) {
			val route = navController.context.resources.getString(R.string.route_news_index)
			val uri = Uri.parse(NavDestination.createRoute(route))
			val deepLinkUri = uri.buildUpon().encodedQuery("").build()
			// Only navigate when the graph has a matching deep link
			if (navController.graph.hasDeepLink(deepLinkUri))
				navController.navigate(deepLinkUri, getNavOptions(), null)
		}
    }

}
