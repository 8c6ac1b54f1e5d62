/*
 * Shows a paged list of circles for one channel, with the channel and title read from the fragment
 * arguments. getCircleList collects the view model's paging flow, gives each item a view type and
 * submits it to the adapter. Pull-to-refresh and every onResume call refresh on the adapter; a
 * load-state listener then stops the spinner and shows or hides the empty text. Tapping an item
 * resolves it by adapter position and opens its detail screen. The companion navigate builds a
 * deep-link URI so other screens can open this one with those two arguments.
 */
package com.obvitra.house.ui.home.square

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareCategoryBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.home.square.detail.SquareDetailFragment
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.old.CircleViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

@AndroidEntryPoint(Fragment::class)
class SquareSectionFragment : Hilt_SquareSectionFragment() {

    private var _binding: FragmentSquareCategoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    /**
     * An absent argument falls back to an empty string rather than null.
     */
    private val channel get() = arguments?.getString("channel").orEmpty()
    private val title get() = arguments?.getString("title").orEmpty()

    private val viewModel: CircleViewModel by viewModels()
    /**
     * Resolves the tapped view to its holder and skips NO_POSITION, which a holder reports while
     * it is being removed or rebound. peek reads the item without triggering a page load.
     */
    private val squareAdapter = SquareAdapter { view ->
        (view.parent as RecyclerView).findContainingViewHolder(view)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
            ?.let { holder ->
                (holder.bindingAdapter as SquareAdapter).peek(holder.bindingAdapterPosition)
            }?.let {
                SquareDetailFragment.navigate(navController, it.id, it.type)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every load-state change. Once refresh is no longer Loading, whether NotLoading
        // or Error, the spinner stops and the empty text shows only if the loaded snapshot holds
        // no items.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            squareAdapter.addLoadStateListener {
                if (it.refresh !is LoadState.Loading) {
                    binding.smartRefreshLayout.finishRefresh()
                    binding.tvEmpty.visibility = if (squareAdapter.snapshot().items.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        }

        // Pads the app bar by the top system-bar inset so the toolbar is drawn below the status
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.updatePadding(top = top)
            insets
        }

        // Sets the root's bottom margin to the bottom system-bar inset. Reassigning layoutParams
        // makes the change take effect, and returning the insets lets other views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            (v.layoutParams as MarginLayoutParams).apply {
                bottomMargin = bottom
                v.layoutParams = this
            }
            insets
        }
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = title
        binding.smartRefreshLayout.apply {
            setOnRefreshListener {
                squareAdapter.refresh()
            }
        }
        binding.recyclerView.apply {
            adapter = squareAdapter
        }

        getCircleList()
    }

    /**
     * Reloads the list from scratch whenever the fragment resumes, including on return from a
     * detail screen.
     */
    override fun onResume() {
        super.onResume()
        squareAdapter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on
        // in the back stack.
        _binding = null
    }

    private fun getCircleList() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels the previous submitData when a newer PagingData arrives.
            viewModel.getCircleList(channel, "")
                .map { pagingData ->
                    pagingData.map {
                        // Circle type decides the adapter's view type; unknown types use 3
                        it.viewType = when (it.type) {
                            "0" -> 0
                            "1" -> 1
                            "2" -> 2
                            else -> 3
                        }
                        // The item is changed in place and returned as the mapped value.
                        it
                    }
                }.collectLatest { pagingData -> squareAdapter.submitData(pagingData) }
        }
    }

    companion object {
        fun navigate(navController: NavController, channel: String?, title: String?) {
            // Both values are required; if either is null, the call returns without navigating.
            if (channel == null || title == null) return
            with(navController) {
                // Values go in unencoded, so channel "a" and title "b" give the query
                // "channel=a&title=b".
                val query = "channel=${channel}&title=${title}"
                val route = context.resources.getString(R.string.route_square_category)
                val uri = Uri.parse(NavDestination.createRoute(route))
                    .buildUpon().encodedQuery(query).build()
                // Navigates only when the graph declares a matching deep link; otherwise nothing
                // happens.
                if (graph.hasDeepLink(uri)) navigate(uri, getNavOptions())
            }
        }
    }
}
