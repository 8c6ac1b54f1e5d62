/*
 * Shows a list of houses from the view model's house LiveData, opens a house's detail page on
 * click, offers close and modify actions, and collects every listed house in one action. Each
 * emission is unwrapped, its tags are filled in from the tag names, and it is wrapped in one
 * static PagingData for the adapter. A load-state listener then switches the empty view and the
 * collect button. The binding exists only between onCreateView and onDestroyView, and the
 * companion navigate builds the deep-link URI for this screen.
 */
package com.obvitra.house.ui.house.card

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHouseCard3Binding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.toHouseTagList

@AndroidEntryPoint(Fragment::class)
class HouseCard3Fragment : Hilt_HouseCard3Fragment() {

    /**
     * Cleared in onDestroyView; reading binding outside the view's lifetime throws.
     */
    private var _binding: FragmentHouseCard3Binding? = null

    private val binding get() = _binding!!

    private val navController get() = findNavController()

    private val viewModel: IntentionViewModel by viewModels()

    // Opens the detail page of the house whose item view was clicked
    private val houseAdapter = HouseAdapter {
        // Only a view attached directly to a RecyclerView can be mapped back to an adapter
        // position.
        if (it.parent !is RecyclerView) return@HouseAdapter
        val recyclerView = it.parent as RecyclerView
        val childViewHolder = recyclerView.findContainingViewHolder(it)
        // NO_POSITION occurs while an item is being removed or before layout, so the click is
        // ignored then; peek reads the item without triggering a paging load.
        if (childViewHolder != null && childViewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val position = childViewHolder.bindingAdapterPosition
            val adapter = childViewHolder.bindingAdapter as HouseAdapter
            adapter.peek(position)?.also { it ->
                HouseDetailFragment.navigate(navController, it.houseId, it.origin)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentHouseCard3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the bottom by the system-bar inset so the last items clear the navigation bar, and
        // returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBarInsets)
            windowInsets
        }
        binding.recyclerView.addItemDecoration(IDHouse())
        binding.recyclerView.adapter = houseAdapter
        binding.ivClose.setOnClickListener {
            // Inclusive true also pops the first card screen and leaves the card flow; the modify
            // button passes false and lands back on that screen.
            navController.popBackStack(R.id.house_card1_fragment, true)
        }
        binding.tvModify.setOnClickListener {
            navController.popBackStack(R.id.house_card1_fragment, false)
        }
        binding.ivCollect.setOnClickListener {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@setOnClickListener
            }
            // A null houseId becomes an empty entry, so ids "a", null, "b" give "a,,b".
            val houseIds = houseAdapter.snapshot().items.joinToString(",") { it.houseId ?: "" }
            oneClickCollection(houseIds)
        }
        // Stays disabled until the load-state listener sees at least one item.
        binding.ivCollect.isEnabled = false
        getHouseList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getHouseList() {
        houseAdapter.addLoadStateListener { combinedLoadStates ->
            if (combinedLoadStates.refresh !is LoadState.Loading) {
                binding.tvEmpty.isGone = houseAdapter.itemCount > 0
                binding.ivCollect.isEnabled = houseAdapter.itemCount > 0
            }
        }
        viewModel.houseLiveData.observe(viewLifecycleOwner) {
            // A failed result or any missing level yields an empty list, which shows tvEmpty and
            // keeps collecting disabled.
            val houseList = it.getOrNull()?.list?.data?.also { houses ->
                houses.onEach { house -> house.houseTagList = house.houseTagNames.toHouseTagList() }
            }.orEmpty()
            houseAdapter.submitData(lifecycle, PagingData.from(houseList))
        }
    }

    private fun oneClickCollection(houseIds: String) {
        // The toast appears on every emission of the returned LiveData; the emitted value is not
        // inspected.
        viewModel.oneClickCollection(houseIds).observe(viewLifecycleOwner) {
            ToastUtils.showShort("\u4e00\u952e\u6536\u85cf\u6210\u529f")
        }
    }

    companion object {
        fun navigate(
            navController: NavController,
            intentionStr: String?,
            districtStr: String?,
            streetStr: String?,
            priceStr: String?,
            countStr: String?,
        ) {
            // Values go in unescaped because encodedQuery is used, and a null argument becomes the
            // text "null", for example "districtStr=null".
            val query = "intentionStr=${intentionStr}" +
                    "&districtStr=${districtStr}" +
                    "&streetStr=${streetStr}" +
                    "&priceStr=${priceStr}" +
                    "&countStr=${countStr}"
            val route = navController.context.resources.getString(R.string.route_house_card_3)
            // If the graph has no deep link matching this URI, the call does nothing.
            val uri = Uri.parse(NavDestination.createRoute(route))
                .buildUpon()
                .encodedQuery(query)
                .build()
            // Only navigate when the graph can resolve the deep link
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, navOptions, null)
            }
        }
    }
}
