/*
 * Lets the user pick options grouped in RCache sets and returns the choice to whoever listens on
 * requestKey. Incoming tag arrays preselect options when the shared MainViewModel's type list
 * arrives, and TypeAdapter renders the groups. Reset and confirm both turn the selected flags into
 * a title plus three per-group code arrays sent as a fragment result.
 */
package com.obvitra.house.ui.house.filter.type

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.obvitra.house.databinding.FragmentHouseFilterTypeBinding
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.MainViewModel

@AndroidEntryPoint(Fragment::class)
class TypeFragment : Hilt_TypeFragment() {
    private var _binding: FragmentHouseFilterTypeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: MainViewModel by activityViewModels()
    private val typeAdapter = TypeAdapter { }

    /**
     * Read from the arguments on each access; null when the caller passed no array under that key.
     */
    private val bedTag: Array<String>?
        get() = arguments?.getStringArray("bedTag")

    private val livingTag: Array<String>?
        get() = arguments?.getStringArray("livingTag")

    private val toiletTag: Array<String>?
        get() = arguments?.getStringArray("toiletTag")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentHouseFilterTypeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = typeAdapter
        binding.tvReset.setOnClickListener {
            // Clears the flags on the items the adapter holds, so the result built next has no
            // selection and the default title.
            typeAdapter.currentList.forEach { rCache ->
                rCache?.listCrowCodeInfo?.forEach {
                    it.selected = false
                }
            }
            resetOrConfirm()
        }
        binding.tvConfirm.setOnClickListener {
            resetOrConfirm()
        }

        getTypeList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun resetOrConfirm() {
        // Flattens every group's options and keeps the selected ones; groups without an option
        // list are skipped.
        val selectedList = typeAdapter.currentList.mapNotNull { rCache ->
            rCache?.listCrowCodeInfo
        }.flatten().filter { crowCodeInfo ->
            crowCodeInfo.selected
        }
        // For example, two selected options give the multi-select label, one gives that option's
        // infoName, and none gives the plain label.
        val title = when {
            selectedList.size > 1 -> "房型(多选)"
            selectedList.size == 1 -> selectedList.first().infoName
            else -> "房型"
        }
        // Holds only the selected codes of the group with this setId: null when no such group is
        // loaded, empty when nothing in it is selected.
        val bedTag = typeAdapter.currentList.firstOrNull { rCache ->
            rCache?.setId == "3037"
        }?.listCrowCodeInfo?.filter { it.selected }?.map {
            it.infoCode
        }?.toTypedArray()
        val livingTag = typeAdapter.currentList.firstOrNull { rCache ->
            rCache?.setId == "3038"
        }?.listCrowCodeInfo?.filter { it.selected }?.map {
            it.infoCode
        }?.toTypedArray()
        val toiletTag = typeAdapter.currentList.firstOrNull { rCache ->
            rCache?.setId == "3039"
        }?.listCrowCodeInfo?.filter { it.selected }?.map {
            it.infoCode
        }?.toTypedArray()

        val bundle = bundleOf(
            "title" to title,
            "bedTag" to bedTag,
            "livingTag" to livingTag,
            "toiletTag" to toiletTag
        )
        setFragmentResult(requestKey, bundle)
    }

    private fun getTypeList() {
        // Missing arguments become empty arrays, so the contains checks below match nothing.
        val bedTags = bedTag ?: arrayOf()
        val livingTags = livingTag ?: arrayOf()
        val toiletTags = toiletTag ?: arrayOf()

        viewModel.typeLiveData.observe(viewLifecycleOwner) {
            // A failed result gives null, which submitList shows as an empty list. Options are
            // copied with selected set when their infoCode is in any of the three arrays, whatever
            // their group.
            val tempList = it.getOrNull()?.map { rCache ->
                rCache?.copy(
                    listCrowCodeInfo = rCache.listCrowCodeInfo?.map { crowCodeInfo ->
                        crowCodeInfo.copy(
                            selected = bedTags.contains(crowCodeInfo.infoCode)
                                    || livingTags.contains(crowCodeInfo.infoCode)
                                    || toiletTags.contains(crowCodeInfo.infoCode)
                        )
                    }
                )
            }
            typeAdapter.submitList(tempList)
        }
    }

    companion object {
        val requestKey: String = TypeFragment::class.java.name
    }
}
