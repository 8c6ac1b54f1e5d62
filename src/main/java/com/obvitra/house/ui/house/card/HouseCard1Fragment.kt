/*
 * Runs the first step of a house-card flow, where the user picks one intention, at most one
 * district and any number of streets in that district, then passes them on to HouseCard2Fragment.
 * Two LiveData streams from IntentionViewModel fill the intention and district lists once the view
 * exists. Each adapter's click callback changes the `selected` flags on its items in place and
 * then calls notifyItemChanged. A district click also chooses which streets the street list shows.
 * The next button stays disabled until an intention is selected.
 */
package com.obvitra.house.ui.house.card

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseCard1Binding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.app.intention.DistrictAdapter
import com.obvitra.house.ui.app.intention.InfoAdapter
import com.obvitra.house.ui.app.intention.StreetAdapter
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HouseCard1Fragment : Hilt_HouseCard1Fragment() {

    /**
     * Holds the binding only from onCreateView to onDestroyView, and `binding` throws outside that
     * window.
     */
    private var _binding: FragmentHouseCard1Binding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<IntentionViewModel>()
    private val navController: NavController
        get() = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHouseCard1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the bottom of the root by the system-bar inset so the bottom controls clear the
        // navigation bar, and returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = imeInsets.bottom)
            insets
        }

        // The street panel stays hidden until a district other than "不限" is selected.
        binding.layoutStreet.isVisible = false
        binding.rvIntention.adapter = intentionAdapter
        binding.rvDistrict.adapter = districtAdapter
        binding.rvStreet.adapter = streetAdapter

        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // Each list's selected items are joined with commas and "不限" entries are dropped. For
        // example, districts "不限" and "d1" both selected give "d1", and only "不限" selected gives
        // "".
        binding.ivNextStep.setOnClickListener {
            // 意向
            val intentionStr = intentionAdapter.currentList.filter { it.selected }.joinToString(separator = ",") { it.infoCode.orEmpty() }
            val districtStr = districtAdapter.currentList.filter { it.selected && it.id != "不限" }.joinToString(separator = ",") { it.id.orEmpty() }
            val streetStr = streetAdapter.currentList.filter { it.selected && it.id != "不限" }.joinToString(separator = ",") { it.id.orEmpty() }
            bundleOf("intentionStr" to intentionStr, "districtStr" to districtStr, "streetStr" to streetStr)
            HouseCard2Fragment.navigate(navController, intentionStr, districtStr, streetStr)
        }

        // Disabled until updateUI finds a selected intention.
        binding.ivNextStep.isEnabled = false
        request()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // 意向
    private val intentionAdapter = InfoAdapter { isCurrent ->
        val recyclerView = isCurrent.parent as? RecyclerView
        // Finds the clicked view's holder through its parent RecyclerView and ignores the click if
        // the view has no such parent or the holder has no adapter position.
        if (recyclerView != null) {
            val viewHolder = recyclerView.findContainingViewHolder(isCurrent)
            if (viewHolder != null && viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val adapter = viewHolder.bindingAdapter as InfoAdapter
                val currentItem = adapter.currentList[viewHolder.bindingAdapterPosition]
                // 设置成互斥按钮效果
                val currentList = adapter.currentList
                // Single select with toggle: with B selected, tapping A selects A and clears B,
                // and tapping B again leaves nothing selected. Only rows whose state changes are
                // redrawn.
                currentList.forEachIndexed { index, item ->
                    if (index == viewHolder.bindingAdapterPosition) {
                        // 使当前项反转
                        item.selected = !currentItem.selected
                        adapter.notifyItemChanged(index)
                    } else if (item.selected) {
                        item.selected = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // Runs after every click, including ignored ones, so the next button always matches the
        // intention selection.
        updateUI()
    }

    private val districtAdapter = DistrictAdapter { isCurrent ->
        val recyclerView = isCurrent.parent as? RecyclerView
        if (recyclerView != null) {
            val viewHolder = recyclerView.findContainingViewHolder(isCurrent)
            // Uses the same holder lookup as the intention list.
            if (viewHolder != null && viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val adapter = viewHolder.bindingAdapter as DistrictAdapter
                val currentItem = adapter.currentList[viewHolder.bindingAdapterPosition]
                // 设置成互斥按钮效果
                val currentList = adapter.currentList
                currentList.forEachIndexed { index, item ->
                    // 清空商圈数据
                    item.listStreet?.forEach {
                        it.selected = it.id == "不限"
                    }
                    if (index == viewHolder.bindingAdapterPosition) {
                        // 使当前项反转
                        item.selected = !currentItem.selected
                        adapter.notifyItemChanged(index)
                    } else if (item.selected) {
                        item.selected = false
                        adapter.notifyItemChanged(index)
                    }
                }
                // 如果全部未选中，那么第一项选中
                if (currentList.none { it.selected }) {
                    currentList.first().selected = true
                    adapter.notifyItemChanged(0)
                }
                // 如果选中
                if (currentItem.selected && currentItem.id != "不限") {
                    binding.tvStreetName.text = currentItem.name + "商圈（可多选）"
                    streetAdapter.submitList(currentItem.listStreet)
                    binding.layoutStreet.isVisible = true
                } else {
                    binding.tvStreetName.text = null
                    streetAdapter.submitList(null)
                    binding.layoutStreet.isVisible = false
                }
            }
        }
    }

    private val streetAdapter = StreetAdapter { isCurrent ->
        val recyclerView = isCurrent.parent as? RecyclerView
        if (recyclerView != null) {
            val viewHolder = recyclerView.findContainingViewHolder(isCurrent)
            if (viewHolder != null && viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val adapter = viewHolder.bindingAdapter as StreetAdapter
                val currentItem = adapter.currentList[viewHolder.bindingAdapterPosition]
                // Streets toggle independently of one another (multi-select), and the next button
                // is not re-evaluated.
                currentItem.selected = !currentItem.selected
                adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
            }
        }
    }

    private fun request() {
        // Observers are tied to viewLifecycleOwner, so each new view registers them again. A
        // failed result becomes null through getOrNull and clears the list. Only the first
        // element's listCrowCodeInfo supplies the intentions.
        viewModel.intentionLiveData.observe(viewLifecycleOwner) { result ->
            updateUI()
            val iCache = result.getOrNull()
            intentionAdapter.submitList(iCache?.firstOrNull()?.listCrowCodeInfo)
        }

        viewModel.districtLiveData.observe(viewLifecycleOwner) { result ->
            updateUI()
            val listDistrict = result.getOrNull()
            districtAdapter.submitList(listDistrict)
        }
    }

    private fun updateUI() {
        // Only the intention choice gates the next button, so district and street are optional.
        val enableNext = intentionAdapter.currentList.any { it.selected }
        binding.ivNextStep.isEnabled = enableNext
    }

    companion object {
        /**
         * Builds the route URI from a string resource and navigates with the shared nav options.
         */
        fun navigate(navController: NavController) {
            val routeId = navController.context.resources.getString(R.string.route_house_card_1)
            val routeUri = Uri.parse(NavDestination.createRoute(routeId))
            // Empties the query so the lookup in the graph uses the bare route.
            val cleanedUri = routeUri.buildUpon().encodedQuery("").build()
            val destinationIsInGraph = navController.graph.hasDeepLink(cleanedUri)
            // If the graph has no matching deep link, the call does nothing.
            if (destinationIsInGraph) {
                val navOptions = getNavOptions()
                navController.navigate(cleanedUri, navOptions)
            }
        }
    }
}
