/*
 * Lets the user filter by price either by toggling preset price items in a list or by typing a
 * minimum and maximum, keeping the two modes exclusive. Tapping an item clears the typed text, and
 * focusing either text box clears every selected item. The starting text and selected tags come
 * from the fragment arguments, and the list comes from the activity-scoped view model's price
 * data. Reset and Confirm both publish a fragment result under requestKey with a title, the two
 * typed values and the selected item codes.
 */
package com.obvitra.house.ui.house.filter.price

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.obvitra.house.databinding.FragmentHouseFilterPriceBinding
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.viewmodel.MainViewModel

@AndroidEntryPoint(Fragment::class)
class PriceFragment : Hilt_PriceFragment() {

    private var _binding: FragmentHouseFilterPriceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentHouseFilterPriceBinding get() = _binding!!

    private val viewModel: MainViewModel by activityViewModels()

    // Toggles the tapped price item and clears the manual min/max input
    private val priceAdapter: PriceAdapter = PriceAdapter {
        (it.parent as RecyclerView).findContainingViewHolder(it)?.takeIf { vh ->
            vh.bindingAdapterPosition != -1
        }?.also { vh ->
            val position = vh.bindingAdapterPosition
            (vh.bindingAdapter as PriceAdapter).also { adapter ->
                adapter.currentList[position].let { info: CrowCodeInfo ->
                    clearText()
                    // Text is cleared first so typed prices and selected items never coexist; the
                    // flag is changed on the existing object, so the row is redrawn explicitly.
                    info.selected = !info.selected
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseFilterPriceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            adapter = priceAdapter
        }
        // Mirrors the item tap: starting to type drops every selected item.
        binding.etMinPrice.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) clearSelection() }
        binding.etMaxPrice.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) clearSelection() }

        // After clearing, the result carries empty strings for both prices, an empty tag array and
        // the last fallback title.
        binding.tvReset.setOnClickListener {
            clearText()
            clearSelection()
            resetOrConfirm()
        }
        binding.tvConfirm.setOnClickListener {
            // Unlike Reset, Confirm keeps the typed text and the selection as they are.
            KeyboardUtils.hideSoftInput(binding.etMinPrice)
            KeyboardUtils.hideSoftInput(binding.etMaxPrice)
            resetOrConfirm()
        }

        getPriceList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun resetOrConfirm() {
        // The title checks selected items before text. With no items selected, a typed min of 100
        // and max of 200 gives "100万 - 200万", and a min alone gives "100万以上".
        val count = priceAdapter.currentList.count { it.selected }
        val name = if (count > 1) "价格(多选)"
        else if (count == 1) priceAdapter.currentList.firstOrNull { it.selected }?.infoName
        else if (binding.etMinPrice.length() > 0 && binding.etMaxPrice.length() > 0) "${binding.etMinPrice.text}万 - ${binding.etMaxPrice.text}万"
        else if (binding.etMinPrice.length() > 0) "${binding.etMinPrice.text}万以上"
        else if (binding.etMaxPrice.length() > 0) "${binding.etMaxPrice.text}万以下"
        else "价格"
        // Both price strings are always sent, even when items are selected, in which case they are
        // empty because a tap cleared them.
        setFragmentResult(
            requestKey, bundleOf(
                Pair("title", name),
                Pair("minPrice", binding.etMinPrice.text?.toString()),
                Pair("maxPrice", binding.etMaxPrice.text?.toString()),
                Pair("priceTag", priceAdapter.currentList.filter { it.selected }
                    .map { it.infoCode }.toTypedArray()),
            )
        )
    }

    private fun clearText() {
        binding.etMinPrice.text?.clear()
        binding.etMaxPrice.text?.clear()
        // Dropping focus means the next tap on a box fires a new focus gain, which clears the
        // selection again.
        binding.etMinPrice.clearFocus()
        binding.etMaxPrice.clearFocus()
        KeyboardUtils.hideSoftInput(binding.etMinPrice)
        KeyboardUtils.hideSoftInput(binding.etMaxPrice)
    }

    private fun clearSelection() {
        // Only rows that were selected are reset and redrawn.
        priceAdapter.currentList.forEachIndexed { index, crowCodeInfo ->
            if (crowCodeInfo.selected) {
                crowCodeInfo.selected = false
                priceAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Read from the arguments on every access; a missing key gives null.
     */
    private val minPrice: String? get() = arguments?.getString("minPrice")
    private val maxPrice: String? get() = arguments?.getString("maxPrice")
    private val priceTag: Array<String>? get() = arguments?.getStringArray("priceTag")

    private fun getPriceList() {
        val min = minPrice
        val max = maxPrice
        val tag = priceTag ?: emptyArray()
        // A null value leaves the box empty.
        binding.etMinPrice.setText(min)
        binding.etMaxPrice.setText(max)
        // Tied to the view lifecycle. Each emission rebuilds the list from the first element's
        // items and reapplies the argument tags, which replaces any toggles made since. A failed
        // or empty result submits null.
        viewModel.priceLiveData.observe(viewLifecycleOwner) { result ->
            priceAdapter.submitList(result.getOrNull()?.firstOrNull()?.listCrowCodeInfo?.map {
                // The item is copied, so toggling selection changes only the copies and not the
                // objects held by the view model.
                it.copy(selected = tag.contains(it.infoCode))
            })
        }
    }

    companion object {
        /**
         * The listener that receives the result must register with this same key.
         */
        val requestKey = PriceFragment::class.java.name
    }
}
