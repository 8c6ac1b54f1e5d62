/*
 * Shows a paged list of the users that one user follows, chosen by the "uip" argument.
 * onViewCreated pads the views for the system bars, attaches the adapter and streams paging data
 * from CircleViewModel into it. onResume reloads that data each time the screen returns. Tapping a
 * row opens that user's homepage, and the companion builds the deep link other screens use to open
 * this list.
 */
package com.obvitra.house.ui.my.follows

import android.os.Bundle
import androidx.fragment.app.Fragment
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
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentFollowsBinding
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.my.fans.FansAdapter
import com.obvitra.house.ui.square.homepage.HomepageFragment
import com.obvitra.house.ui.viewmodel.old.CircleViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class FollowsFragment : Hilt_FollowsFragment() {
    private var _binding: FragmentFollowsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    private val binding get() = _binding!!
    private val viewModel: CircleViewModel by viewModels()
    private val userIp: String
        get() = arguments?.getString("uip").orEmpty()

    // Opens the homepage of the clicked user
    private val followsAdapter = FansAdapter {
        val recyclerView = it.parent as RecyclerView
        // Holders at NO_POSITION, for example during a removal, are dropped so peek never gets -1.
        recyclerView.findContainingViewHolder(it)?.let { holder ->
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) null
            else holder
        }?.also { holder ->
            val position = holder.bindingAdapterPosition
            val adapter = holder.bindingAdapter as FansAdapter
            // peek reads the item without triggering further page loads and gives null for an
            // unloaded placeholder.
            val data = adapter.peek(position)
            if (data != null)
                HomepageFragment.navigate(navController, data.user_id, data.user_ip)
        }
    }

    private val navController: NavController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFollowsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        // Insets are returned unconsumed, so the app bar still receives them for its top padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            insets
        }
        binding.toolbar.setupWithNavController(navController)
        binding.recyclerView.adapter = followsAdapter
        getFollowList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on every resume, so the list is rebuilt after returning from
        // a homepage.
        followsAdapter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getFollowList() {
        followsAdapter.addOnPagesUpdatedListener {
            // Runs after every page update and shows the empty label when nothing is loaded.
            binding.tvEmpty.isVisible = followsAdapter.itemCount <= 0
        }
        // Collection is tied to the view lifecycle, and collectLatest drops a pending submitData
        // when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getFollowList(userIp).collectLatest {
                followsAdapter.submitData(it)
            }
        }
    }

    companion object {
        fun navigate(navController: NavController, uip: String?) {
            if (uip == null) return
            val query = "uip=$uip"
            val route = navController.context.resources
                .getString(R.string.route_user_follow_list)
                .let { NavDestination.createRoute(it) }
            // For example, uip "abc" adds the query "uip=abc" to the route URI without further
            // escaping.
            val navDeepLink = route.toUri().buildUpon().encodedQuery(query).build()
            // Returns quietly when no destination matches, instead of letting navigate throw.
            if (!navController.graph.hasDeepLink(navDeepLink)) return
            navController.navigate(navDeepLink, navOptions)
        }
    }
}
