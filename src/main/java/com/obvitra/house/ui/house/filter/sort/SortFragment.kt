package com.obvitra.house.ui.house.filter.sort

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.FragmentHouseFilterSortBinding
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.MainViewModel

@AndroidEntryPoint(Fragment::class)
class SortFragment : Hilt_SortFragment() {
    companion object{
        val requestKey = SortFragment::class.java.name
    }

    private var _binding: FragmentHouseFilterSortBinding? = null
    private val binding
        get() = _binding!!
    private val viewModel: MainViewModel by activityViewModels()
    // Single choice: select the clicked item and unselect all others
    private val sortAdapter = SortAdapter(View.OnClickListener {
        // Assumes the clicked view is a direct child of the RecyclerView; any other parent throws
        // a ClassCastException.
        val recyclerView = it.parent as RecyclerView
        val holder = recyclerView.findContainingViewHolder(it)
        if (holder != null) {
            // NO_POSITION means the row is being removed or not yet laid out; such clicks are
            // ignored.
            val bindingAdapterPosition = holder.bindingAdapterPosition.takeIf { p ->
                p != RecyclerView.NO_POSITION
            }
            bindingAdapterPosition?.let {
                val adapter = holder.bindingAdapter as SortAdapter
                val crowCodeInfo = adapter.currentList[bindingAdapterPosition]
                val list = adapter.currentList
                // Items are changed in place rather than by submitting a new list, so only rows
                // whose flag actually flips are notified.
                list.forEachIndexed { index, any ->
                    if (index == bindingAdapterPosition) {
                        if (!any.selected) {
                            any.selected = true
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        if (any.selected) {
                            any.selected = false
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    })

    private val sort
        get() = arguments?.getString("sort")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHouseFilterSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            recyclerView.adapter = sortAdapter
            tvReset.setOnClickListener {
                sortAdapter.currentList.forEachIndexed { i, crowCodeInfo ->
                    if (crowCodeInfo.infoCode == "082001") {
                        crowCodeInfo.selected = true
                        sortAdapter.notifyItemChanged(i)
                    } else {
                        crowCodeInfo.selected = false
                        sortAdapter.notifyItemChanged(i)
                    }
                }
                // Reset also publishes its result at once, just like confirm.
                resetOrConfirm()
            }
            tvConfirm.setOnClickListener {
                resetOrConfirm()
            }
        }
        getSortList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun resetOrConfirm() {
        // If nothing is selected, the result falls back to code "082001", and the title is null.
        val crowCodeInfo = sortAdapter.currentList.find { it.selected }
        val bundle = bundleOf(
            "title" to (crowCodeInfo?.infoCode.takeIf { code ->
                code == "082001"
            }?.run {
                "排序"
            }?: crowCodeInfo?.infoName),
            "sort" to (crowCodeInfo?.infoCode?:"082001")
        )
        setFragmentResult(
            requestKey,
            bundle
        )
    }

    private fun getSortList() {
        val sort = this.sort
        // Each emission rebuilds the list from the first group only, marking the row whose code
        // equals the "sort" argument; a failed or empty result submits null and clears the list.
        viewModel.getSortLiveData().observe(viewLifecycleOwner) {
            val list = it.getOrNull()?.firstOrNull()?.listCrowCodeInfo?.map { crowCodeInfo ->
                crowCodeInfo.copy(selected = crowCodeInfo.infoCode == sort)
            }
            sortAdapter.submitList(list)
        }
    }
}
