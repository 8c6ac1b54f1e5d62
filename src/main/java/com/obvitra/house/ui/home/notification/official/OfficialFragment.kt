/*
 * Shows the paged list of official notices and opens a notice's target when its row is tapped. The
 * static navigate method builds a deep-link URI from a route string and navigates only if the
 * graph has a matching deep link. onViewCreated sets up insets, the toolbar and the adapter, then
 * getOfficialList streams the view model's paging data into the adapter. A tap looks up the row's
 * Notice and passes its towordType and towordUrl to Router. _binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.home.notification.official

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentOfficialBinding
import com.obvitra.house.route.Router
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.NotifyViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class OfficialFragment : Hilt_OfficialFragment() {

    companion object {
        fun navigate(navController: NavController){
            val resources = navController.context.resources
            val route = resources.getString(R.string.route_notification_official)
            var uri = NavDestination.createRoute(route).toUri()
            // The URI is rebuilt with an empty encoded query before matching, so the deep-link
            // check and the navigation use the same URI.
            uri = uri.buildUpon().encodedQuery("").build()
            // If no deep link in the graph matches, the call does nothing.
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions(), null)
            }
        }
    }

    private var _binding: FragmentOfficialBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val viewModel: NotifyViewModel by viewModels()
    /**
     * The adapter belongs to the fragment, not its view, so it survives view recreation. The
     * listener receives the clicked row view.
     */
    val officialAdapter = OfficialAdapter {
        val viewHolder = (it.parent as RecyclerView).findContainingViewHolder(it)
        // NO_POSITION means the row is being removed or is not yet laid out. peek reads the item
        // without triggering a page load, and a null item skips navigation.
        if (viewHolder != null && viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            (viewHolder.bindingAdapter as OfficialAdapter).peek(viewHolder.bindingAdapterPosition)?.let { notice ->
                Router.navigate(findNavController(), notice.towordType, notice.towordUrl)
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfficialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // A new listener is added each time the view is created. snapshot().items contains
            // only loaded items, so the empty text appears when a finished refresh produced
            // nothing.
            officialAdapter.addLoadStateListener {
                if (it.refresh !is LoadState.Loading) {
                    binding.tvEmpty.isVisible = officialAdapter.snapshot().items.isEmpty()
                }
            }
        }
        with(binding) {
            // The top system-bar inset pads the app bar and the bottom inset pads the root. The
            // insets are returned so children still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.setPadding(appBarLayout.paddingLeft, systemBars.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, systemBars.bottom)
                insets
            }
            toolbar.setupWithNavController(findNavController())
            recyclerView.adapter = officialAdapter
        }
        getOfficialList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getOfficialList() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getOfficialList().collectLatest {
                // collectLatest cancels an unfinished submitData when newer PagingData arrives.
                officialAdapter.submitData(it)
            }
        }
    }

}
