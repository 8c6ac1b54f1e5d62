/*
 * Shows a paged house list filtered by a state code that arrives as the state argument, titled
 * from that code, with an empty label when no items load. navigate opens it by deep link;
 * onViewCreated sets insets, toolbar, title and adapter, then houseList feeds view model pages
 * into the adapter. Tapping an item opens that house's detail screen.
 */
package com.obvitra.house.ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseStateBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.HouseViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * 资源位房产列表
 */
@AndroidEntryPoint(Fragment::class)
class StateHouseFragment : Hilt_StateHouseFragment() {
    companion object {
        /**
         * Builds a deep link from the route resource plus the query state=<state>; if the nav
         * graph has no matching deep link, the call does nothing.
         */
        fun navigate(navController: NavController, state: String) {
            val query = "state=$state"
            val route = navController.context.resources.getString(R.string.route_home_state_house_list)
            val destination = NavDestination.createRoute(route)
            val deepLink = Uri.parse(destination).buildUpon().encodedQuery(query).build()
            val graph = navController.graph
            if (graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }
    private var _binding: FragmentHouseStateBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val state: String get(){
        // Empty string when there are no arguments or no state entry, which leaves the title
        // blank.
        return arguments?.getString("state") ?: ""
    }

    private val viewModel: HouseViewModel by viewModels()
    /**
     * Receives the tapped item view and expects its parent to be the RecyclerView; taps whose
     * holder has no adapter position, such as during removal, are ignored.
     */
    private val houseAdapter = HouseAdapter {
        val recyclerView = it.parent as RecyclerView
        val viewHolder = recyclerView.findContainingViewHolder(it)
        viewHolder?.let { vh->
            if (vh.bindingAdapterPosition!=RecyclerView.NO_POSITION) {
                val adapter = viewHolder.bindingAdapter as HouseAdapter
                val position = viewHolder.bindingAdapterPosition
                val house = adapter.snapshot().items[position]
                val navController = findNavController()
                HouseDetailFragment.navigate(navController, house.houseId, house.origin)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentHouseStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("arguments=${arguments}")
        // The local copy lets the insets listener keep this view's binding instead of rereading
        // _binding.
        val binding = binding
        // The top system-bar inset pads the app bar and the bottom inset pads the root; the insets
        // are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.updatePadding(top = systemBars.top)
            binding.root.updatePadding(bottom = systemBars.bottom)
            windowInsets
        }

        binding.toolbar.setupWithNavController(findNavController())
        // Four known codes map to fixed titles; any other value, including empty, sets null text.
        binding.tvTitle.text = when(state) {
            "097001" -> "优选房源"
            "097002" -> "300万首付"
            "097003" -> "业主急售"
            "097004" -> "好房上新"
            else -> null
        }
        binding.recyclerView.adapter = houseAdapter
        binding.recyclerView.addItemDecoration(IDHouse())
        houseList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun houseList() {
        houseAdapter.addOnPagesUpdatedListener {
            // The empty label shows whenever a page update leaves the adapter with no items.
            binding.tvEmpty.visibility = if (houseAdapter.itemCount > 0) View.GONE else View.VISIBLE
        }
        // Collection is tied to the view lifecycle, and collectLatest drops a pending submitData
        // when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.stateHouseFlow.collectLatest {
                houseAdapter.submitData(it)
            }
        }
    }
}
