/*
 * A screen where the user picks intention, district and street, price and room-count options from
 * lists loaded through IntentionViewModel, then moves on to Intention3Fragment. The observers in
 * request() fill five adapters. Each adapter's click lambda flips the items' selected flags, and
 * updateUI() enables the next button only while the intention, price and count lists each have a
 * selection. On next, the selected codes are joined into a bundle and passed through
 * saveHouseIntention(), which for some logged-in users first sends them to the view model, then
 * navigation runs and the strings are written to the "IntentionActivity" preferences.
 */
package com.obvitra.house.ui.app.intention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHouseIntention2Binding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 房源意向
 */
@AndroidEntryPoint(Fragment::class)
class Intention2Fragment : Hilt_Intention2Fragment() {

    companion object {
        /**
         * Because navigateUp() runs first, the current destination is popped and the new
         * intention2_fragment takes its place instead of being stacked on top of it.
         */
        fun navigate(navController: NavController, args: Bundle?) {
            navController.navigateUp()
            navController.navigate(
                R.id.intention2_fragment,
                args,
                getNavOptions(),
                null
            )
        }
    }

    private var _binding: FragmentHouseIntention2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: IntentionViewModel by viewModels()

    internal val navController: NavController get() = findNavController()

    /**
     * Single-select toggle: the tapped item's old state is read before the loop, the tapped item
     * is flipped, and every other selected item is cleared. Example: A is selected and B is
     * tapped, so B becomes selected and A is cleared; tapping B again leaves nothing selected.
     */
    private val intentionAdapter: InfoAdapter = InfoAdapter {
        it.directParentItemViewHolder?.let { holder ->
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@let
            val information = (holder.bindingAdapter as InfoAdapter).currentList[position]
            (holder.bindingAdapter as InfoAdapter).currentList.forEachIndexed { i, info ->
                if (i == position) {
                    info.selected = !information.selected
                    holder.bindingAdapter?.notifyItemChanged(i)
                } else {
                    if (info.selected) {
                        info.selected = false
                        holder.bindingAdapter?.notifyItemChanged(i)
                    }
                }
            }
        }

        // Runs after every tap, even when the holder had no valid position, so the next button
        // always reflects the current selection.
        updateUI()
    }

    /**
     * District single-select: every district's streets are reset so that only the street with id
     * "不限" stays selected. Then the tapped district is toggled and any other selected district is
     * cleared.
     */
    private val districtAdapter: DistrictAdapter = DistrictAdapter {
        it.directParentItemViewHolder?.let { holder ->
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@let
            val region = (holder.bindingAdapter as DistrictAdapter).currentList[position]
            (holder.bindingAdapter as DistrictAdapter).currentList.forEachIndexed { i, item ->
                item.listStreet?.forEach { region ->
                    region.selected = region.id == "不限"
                }
                if (i == position) {
                    item.selected = !region.selected
                    holder.bindingAdapter?.notifyItemChanged(i)
                } else {
                    if (item.selected) {
                        item.selected = false
                        holder.bindingAdapter?.notifyItemChanged(i)
                    }
                }
            }
            // Guarantees a selected district after each tap. Example: X is the only selected
            // district and is tapped again, so X is cleared and the item at index 0 is selected
            // instead.
            if ((holder.bindingAdapter as DistrictAdapter).currentList.none { it.selected }) {
                (holder.bindingAdapter as DistrictAdapter).currentList.first()
                    .selected = true
                holder.bindingAdapter?.notifyItemChanged(0)
            }

            // This reads the tapped district after the toggle. The street panel is shown only when
            // that district ended up selected and is not the "不限" entry. Otherwise the street list
            // is emptied and the title is set to null.
            binding.tvStreetName.text = if (!region.selected || region.id == "不限") {
                streetAdapter.submitList(null)
                binding.layoutStreet.gone()
                null
            } else {
                streetAdapter.submitList(region.listStreet)
                binding.layoutStreet.visible()
                "${region.name}商圈（可多选）"
            }
        }
    }

    /**
     * Multi-select: a tap flips only the tapped street. updateUI() is not called because streets
     * are not part of the enable rule.
     */
    private val streetAdapter: StreetAdapter = StreetAdapter {
        it.directParentItemViewHolder?.let { holder ->
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@let
            val information = (holder.bindingAdapter as StreetAdapter).currentList[position]
            information.selected = !information.selected
            holder.bindingAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Same single-select rule as the intention list.
     */
    private val priceAdapter: InfoAdapter = InfoAdapter {
        it.directParentItemViewHolder?.let { holder ->
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@let
            val information = (holder.bindingAdapter as InfoAdapter).currentList[position]
            (holder.bindingAdapter as InfoAdapter).currentList.forEachIndexed { i, info ->
                if (i == position) {
                    info.selected = !information.selected
                    holder.bindingAdapter?.notifyItemChanged(i)
                } else {
                    if (info.selected) {
                        info.selected = false
                        holder.bindingAdapter?.notifyItemChanged(i)
                    }
                }
            }
        }

        updateUI()
    }

    /**
     * Multi-select: each tap flips one room-count item, and any number of them may be selected.
     */
    private val countAdapter: InfoAdapter = InfoAdapter {
        it.directParentItemViewHolder?.let { holder ->
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@let
            val information = (holder.bindingAdapter as InfoAdapter).currentList[position]
            information.selected = !information.selected
            holder.bindingAdapter?.notifyItemChanged(position)
        }

        updateUI()
    }

    /**
     * 返回此片段的[View]层次的根视图
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, state: Bundle?
    ): View {
        _binding = FragmentHouseIntention2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // An empty argument bundle skips this screen's setup entirely and forwards straight to
        // Intention3Fragment. Because that navigation calls navigateUp() first, this screen is
        // removed from the back stack.
        if (requireArguments().isEmpty) {
            Intention3Fragment.navigate(navController, requireArguments())
        } else {
            // Pads the root's bottom by the system-bar inset so the bottom controls are not drawn
            // under the navigation bar. The insets are returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root
            ) { v: View, insets: WindowInsetsCompat ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                v.setPadding(
                    v.paddingLeft, v.paddingTop, v.paddingRight, bottom
                )
                insets
            }

            // Stays hidden until a real district is selected in districtAdapter's click handler.
            binding.layoutStreet.gone()

            //意向
            binding.rvIntention.adapter = intentionAdapter
            //商圈
            binding.rvDistrict.adapter = districtAdapter
            binding.rvStreet.adapter = streetAdapter
            //价格
            binding.rvPrice.adapter = priceAdapter
            //户型
            binding.rvCount.adapter = countAdapter

            //返回
            binding.ivBack.setOnClickListener {
                navController.popBackStack()
            }

            //下一步
            binding.ivNextStep.setOnClickListener {
                // Each value is a comma-joined list of the selected items' codes, and a null code
                // contributes an empty entry. Example: selected codes "a" and null give "a,". The
                // district and street values drop the "不限" entries, so selecting only that entry
                // yields "".
                val intentionStr =
                    intentionAdapter.currentList.filter { it.selected }
                        .joinToString(separator = ",") { it.infoCode ?: "" }
                val districtStr =
                    districtAdapter.currentList.filter { it.selected && it.id != "不限" }
                        .joinToString(separator = ",") { it.id ?: "" }
                val streetStr =
                    streetAdapter.currentList.filter { it.selected && it.id != "不限" }
                        .joinToString(separator = ",") { it.id ?: "" }
                val priceStr =
                    priceAdapter.currentList.filter { it.selected }
                        .joinToString(separator = ",") { it.infoCode ?: "" }
                val countStr =
                    countAdapter.currentList.filter { it.selected }
                        .joinToString(separator = ",") { it.infoCode ?: "" }
                val args = bundleOf(
                    "intentionStr" to intentionStr,
                    "districtStr" to districtStr,
                    "streetStr" to streetStr,
                    "priceStr" to priceStr,
                    "countStr" to countStr,
                )

                // Navigation and the preference writes happen only when saveHouseIntention()
                // invokes the action. For a logged-in user without the consumed flag, that waits
                // for the save request's result.
                saveHouseIntention(args) {
                    Intention3Fragment.navigate(navController, args)

                    val sp = SPUtils.getInstance("IntentionActivity")
                    sp.put("intentionStr", intentionStr)
                    sp.put("districtStr", districtStr)
                    sp.put("streetStr", streetStr)
                    sp.put("priceStr", priceStr)
                    sp.put("countStr", countStr)
                }
            }
            // Starts disabled and is re-enabled only by updateUI() once the required lists have
            // selections.
            binding.ivNextStep.isEnabled = false

            // Registered after the adapters are attached, so each emission lands in a RecyclerView
            // that is already wired.
            request()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * Each observer calls updateUI() before submitList, so the check runs against the list shown
     * before the new data. A failed result submits null, which clears that list. For intention,
     * price and count, only the first group's listCrowCodeInfo is shown.
     */
    private fun request() {
        viewModel.intentionLiveData.observe(viewLifecycleOwner) { result ->
            updateUI()
            intentionAdapter.submitList(result.getOrNull()?.firstOrNull()?.listCrowCodeInfo)
        }
        viewModel.districtLiveData.observe(viewLifecycleOwner) { result ->
            updateUI()
            districtAdapter.submitList(result.getOrNull())
        }
        viewModel.priceLiveData.observe(viewLifecycleOwner) { result ->
            updateUI()
            priceAdapter.submitList(result.getOrNull()?.firstOrNull()?.listCrowCodeInfo)
        }
        viewModel.countLiveData.observe(viewLifecycleOwner) { result ->
            updateUI()
            countAdapter.submitList(result.getOrNull()?.firstOrNull()?.listCrowCodeInfo)
        }
    }

    /**
     * Districts and streets are not required; only intention, price and count each need at least
     * one selected item.
     */
    private fun updateUI() {
        binding.ivNextStep.isEnabled = intentionAdapter.currentList.any { it.selected }
                && priceAdapter.currentList.any { it.selected }
                && countAdapter.currentList.any { it.selected }
    }

    /**
     * There are three paths. A user who is not logged in gets the action at once. A logged-in user
     * whose "has_consumed" flag is set also gets it at once. Otherwise the selections are posted
     * through the view model, and the action runs when the returned LiveData emits.
     */
    private fun saveHouseIntention(
        args: Bundle, action: () -> Unit
    ) {
        if (!UserHelper.isLogged()) {
            action()
        } else {
            val sp = SPUtils.getInstance("IntentionActivity")
            val hasConsumed = sp.getBoolean("has_consumed")
            if (hasConsumed) {
                action()
            } else {
                if (!hasConsumed) {
                    viewModel.saveHouseIntention(
                        UserHelper.userId,
                        SPUtils.getInstance("umeng_device_token").getString("device_token")!!,
                        sp.getString("who"),
                        args.getString("intentionStr") ?: "",
                        args.getString("districtStr") ?: "",
                        args.getString("streetStr") ?: "",
                        args.getString("priceStr") ?: "",
                        args.getString("countStr") ?: ""
                    ).observe(viewLifecycleOwner) {
                        // The flag is set only on a successful result; navigation follows either way.
                        if (it.isSuccess) sp.put("has_consumed", true)
                        // Runs on every emission of the returned LiveData, whether the save
                        // succeeded or failed.
                        action()
                    }
                }
            }
        }
    }
}
