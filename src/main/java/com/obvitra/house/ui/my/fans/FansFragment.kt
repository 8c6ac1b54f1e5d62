/*
 * Shows the fans of the user named by the "uip" argument. onCreateView inflates the binding.
 * onViewCreated pads for system bars, ties the toolbar to navigation, attaches the adapter and
 * starts feeding paged data from CircleViewModel into it. onResume reloads the list, and
 * onDestroyView drops the binding. Row clicks open the clicked user's homepage, and the companion
 * navigate reaches this screen through a deep link carrying the uip as query.
 */
package com.obvitra.house.ui.my.fans

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentFansBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.square.homepage.HomepageFragment
import com.obvitra.house.ui.viewmodel.old.CircleViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class FansFragment : Hilt_FansFragment() {

    private var _binding: FragmentFansBinding? = null

    /**
     * Throws if used outside the span from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<CircleViewModel>()

    /**
     * A missing argument yields an empty string, which is still passed on to getFansList.
     */
    private val userIp: String
        get() = arguments?.getString("uip") ?: ""


    private val navController: NavController
        get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFansBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Held by the fragment rather than the view, so it outlives view recreation; the lambda walks
     * from the clicked item view back to its holder and item.
     */
    val fansAdapter = FansAdapter {
        val recyclerView = it.parent as RecyclerView
        val vh = recyclerView.findContainingViewHolder(it) ?: return@FansAdapter
        // NO_POSITION occurs while the holder is being removed or not yet laid out; the click is
        // then ignored.
        val pos = vh.bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION } ?: return@FansAdapter
        val adapter = vh.bindingAdapter as FansAdapter
        // peek reads the loaded item without triggering a page load; a placeholder gives null and
        // nothing happens.
        val item = adapter.peek(pos) ?: return@FansAdapter
        HomepageFragment.navigate(navController, item.user_id, item.user_ip)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The app bar takes the status bar height as top padding and the root takes the bottom
            // system bar height. Returning the insets unconsumed lets both listeners see them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                v.updatePadding(
                    top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                )
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                v.updatePadding(
                    bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                insets
            }
            toolbar.apply {
                setupWithNavController(navController)
            }
            recyclerView.apply {
                adapter = fansAdapter
            }
        }
        getFansList()
    }

    override fun onResume() {
        super.onResume()
        // Invalidates the current paging source and reloads from the first page every time the
        // fragment resumes, including the first resume after onViewCreated.
        fansAdapter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getFansList() {
        fansAdapter.apply {
            // Runs after each page update, so the empty text tracks whether the loaded pages hold
            // any items.
            addOnPagesUpdatedListener {
                binding.tvEmpty.isVisible = itemCount <= 0
            }
        }
        // collectLatest cancels a running submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getFansList(userIp).collectLatest {
                fansAdapter.submitData(it)
            }
        }
    }

    companion object {

        fun navigate(navController: NavController, uip: String?) {
            // A null uip makes this a no-op.
            if (uip == null) return
            val route = "uip=${uip}"
            val destUri = navController.context.resources.getString(R.string.route_user_fans_list)
            // The query is set encoded as given, so for uip "abc" the link becomes the route
            // resource followed by "?uip=abc", with no escaping of the value.
            val uri = NavDestination.createRoute(destUri).toUri().buildUpon().encodedQuery(route).build()
            // Navigates only when the graph has a matching deep link; otherwise nothing happens.
            navController.graph.hasDeepLink(uri).takeIf { it }?.let {
                navController.navigate(uri, getNavOptions(), null)
            }
        }
    }
}
