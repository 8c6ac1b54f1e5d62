/*
 * Shows a step with two lists from the view model: a price list where at most one item can be
 * selected and a count list where any number can be. The next button is enabled only while both
 * lists have a selection. Tapping it joins the selected codes with commas and passes them, with
 * the intention, district and street values from this fragment's arguments, to HouseCard3Fragment.
 * The companion navigate opens this screen through a deep link whose query becomes those
 * arguments.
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
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseCard2Binding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.app.intention.InfoAdapter
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HouseCard2Fragment : Hilt_HouseCard2Fragment() {
    private var _binding: FragmentHouseCard2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<IntentionViewModel>()
    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHouseCard2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the bottom by the system bar inset so content clears the navigation bar, and
        // returns the insets unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { rootView, windowInsets ->
            // 获取系统栏insets
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 应用底部padding
            rootView.updatePadding(bottom = insets.bottom)
            // 返回未受影响的insets
            windowInsets
        }

        // Both adapters are property initializers, so they already exist when the view is created.
        binding.rvPrice.adapter = priceAdapter
        binding.rvCount.adapter = countAdapter

        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.ivNextStep.setOnClickListener {
            // Selected items with codes A and B give "A,B"; a null code becomes an empty entry, so
            // A and null give "A,".
            val priceStr = priceAdapter.currentList.filter { it.selected }
                .joinToString(",") {
                    it.infoCode.orEmpty()
                }
            val countStr = countAdapter.currentList.filter { it.selected }
                .joinToString(",") {
                    it.infoCode.orEmpty()
                }
            bundleOf("priceStr" to priceStr, "countStr" to countStr).putAll(arguments)
            // The first three values are read from arguments, which the deep link query filled in.
            HouseCard3Fragment.navigate(
                navController,
                arguments?.getString("intentionStr"),
                arguments?.getString("districtStr"),
                arguments?.getString("streetStr"),
                priceStr,
                countStr
            )
        }
        // Stays disabled until updateUI sees a selection in both lists.
        binding.ivNextStep.isEnabled = false

        request()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    private fun request() {
        // Observers are tied to the view lifecycle; a failed result or an empty list submits null,
        // which clears the list. updateUI runs before the submit, so it checks the list the
        // adapter already holds.
        viewModel.priceLiveData.observe(viewLifecycleOwner) {
            updateUI()
            priceAdapter.submitList(it.getOrNull()?.firstOrNull()?.listCrowCodeInfo)
        }
        viewModel.countLiveData.observe(viewLifecycleOwner) {
            updateUI()
            countAdapter.submitList(it.getOrNull()?.firstOrNull()?.listCrowCodeInfo)
        }
    }

    // 单选：选中当前项并取消其他已选项
    private val priceAdapter = InfoAdapter { view ->
        (view.parent as? RecyclerView)?.findContainingViewHolder(view)?.takeIf {
            // Taps during a pending layout have no adapter position and are ignored.
            it.bindingAdapterPosition != RecyclerView.NO_POSITION
        }?.let {
            val position = it.bindingAdapterPosition
            val adapter = it.bindingAdapter as InfoAdapter
            val currentCrowCodeInfo = adapter.currentList[position]
            // The tapped item's old state is captured first, so the toggle is based on its
            // original value. With item 2 selected, tapping 0 selects 0 and clears 2, while
            // tapping 2 again leaves nothing selected.
            adapter.currentList.forEachIndexed { index, crowCodeInfo ->
                if (index == position) {
                    crowCodeInfo.selected = !currentCrowCodeInfo.selected
                    adapter.notifyItemChanged(index)
                } else {
                    if (crowCodeInfo.selected) {
                        crowCodeInfo.selected = !crowCodeInfo.selected
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // Recomputes the button state even when the tap was ignored.
        updateUI()
    }

    // 多选：切换当前项的选中状态
    private val countAdapter = InfoAdapter { view ->
        (view.parent as? RecyclerView)?.findContainingViewHolder(view)?.takeIf {
            it.bindingAdapterPosition != RecyclerView.NO_POSITION
        }?.also {
            val position = it.bindingAdapterPosition
            val adapter = it.bindingAdapter as InfoAdapter
            val currentCrowCodeInfo = adapter.currentList[position]
            // Only the tapped item toggles, leaving the others unchanged.
            currentCrowCodeInfo.selected = !currentCrowCodeInfo.selected
            adapter.notifyItemChanged(position)
        }
        updateUI()
    }

    private fun updateUI() {
        // Both lists need at least one selected item.
        binding.ivNextStep.isEnabled = priceAdapter.currentList.any {
            it.selected
        } && countAdapter.currentList.any {
            it.selected
        }
    }

    companion object {
        fun navigate(
            navController: NavController,
            intentionStr: String?,
            districtStr: String?,
            streetStr: String?
        ) {
            // The values go into the query as they are, with no further encoding.
            val queryString =
                "intentionStr=${intentionStr}&districtStr=${districtStr}&streetStr=${streetStr}"
            val path =
                navController.context.resources.getString(R.string.route_house_card_2)
            val deepLink = Uri.parse(NavDestination.createRoute(path))
                .buildUpon().encodedQuery(queryString).build()
            // If no destination in the graph matches the link, nothing happens.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }
}
