/*
 * Hosts the square screen: it builds a SquareScreen view in code, wires its back and tab callbacks
 * to SquareUiEvents, and feeds category lists from SquareViewModel into a pager adapter. Each
 * non-empty category list is submitted to the adapter and then passed to the screen together with
 * the view model's selected tab. The companion navigate resolves the screen's route to a deep-link
 * URI and navigates only when the graph declares that link.
 */
package com.obvitra.house.ui.square

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.SquareViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
internal class SquareFragment : Hilt_SquareFragment() {

    private val viewModel: SquareViewModel by viewModels()

    private val navController: NavController
        get() = findNavController()

    /**
     * Casts requireView(), so it works only while the view exists and throws before onCreateView
     * or after the view is destroyed.
     */
    private val root: SquareScreen
        get() = requireView() as SquareScreen

    /**
     * Lazy, so SquareUiEvents and the NavController it holds are first built in onCreateView, once
     * the fragment is attached.
     */
    private val uiEvents by lazy { SquareUiEvents(navController, viewModel) }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return SquareScreen(
            inflater.context,
            uiEvents::onBackClick,
            uiEvents::onTabSelected,
            uiEvents::onTabUnselected,
            uiEvents::onTabReselected
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup view pager and selected tab.
        val adapter = SquareFragmentStateAdapter(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so collection stops when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Empty lists are skipped so the pager never gets zero tabs; collectLatest cancels
                // unfinished handling when a newer list arrives.
                viewModel.getCategoryFlow().filter { it.isNotEmpty() }.collectLatest {
                    adapter.submitList(it)
                    root.dispatchUiState(it, adapter, viewModel.getSelectedTab())
                }
            }
        }
    }

    companion object {
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_square_index)
            val uri = Uri.parse(NavDestination.createRoute(route))
            // The query is set to empty before the URI is matched.
            val cleanUri: Uri = uri.buildUpon().encodedQuery("").build()
            // If the graph has no such deep link, nothing happens.
            if (navController.graph.hasDeepLink(cleanUri)) {
                navController.navigate(cleanUri, getNavOptions(), null)
            }
        }
    }
}
