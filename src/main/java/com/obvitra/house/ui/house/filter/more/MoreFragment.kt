/*
 * Shows the "more" house filter as a list of option groups, preselects options whose codes arrive
 * in the fragment arguments, and returns the chosen codes to its caller as a fragment result.
 * getMoreList reads the arguments and observes the activity-scoped MainViewModel, then submits
 * copies of each group with their selected flags set. Reset first clears every selected flag. Both
 * reset and confirm then call resetOrConfirm, which gathers the selected codes per setId and posts
 * them under requestKey. The binding exists only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.house.filter.more

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.obvitra.house.databinding.FragmentHouseFilterMoreBinding
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.MainViewModel

@AndroidEntryPoint(Fragment::class)
class MoreFragment : Hilt_MoreFragment() {
    companion object {
        /**
         * The fully qualified class name, so the listener that reads the result must register with
         * this same key.
         */
        val requestKey: String = MoreFragment::class.java.name
    }

    private var _binding: FragmentHouseFilterMoreBinding? = null

    private val viewModel: MainViewModel by activityViewModels()

    /**
     * 更多
     */
    private val moreAdapter = MoreAdapter {}

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentHouseFilterMoreBinding
        get() = _binding!!

    /**
     * Each tag getter reads arguments again on every access and yields null when the arguments or
     * the key are absent.
     */
    private val originTag: Array<String>?
        get() = arguments?.getStringArray("originTag")

    private val buildTag: Array<String>?
        get() = arguments?.getStringArray("buildTag")

    private val towardTag: Array<String>?
        get() = arguments?.getStringArray("towardTag")

    private val elevatorTag: Array<String>?
        get() = arguments?.getStringArray("elevatorTag")

    private val decorateTag: Array<String>?
        get() = arguments?.getStringArray("decorateTag")

    private val heatingTag: Array<String>?
        get() = arguments?.getStringArray("heatingTag")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseFilterMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            recyclerView.adapter = moreAdapter
            tvReset.setOnClickListener {
                // Unselects infos in place on the objects the adapter already holds in
                // currentList, so a redraw of the row is all that is needed.
                moreAdapter.currentList.forEachIndexed { pos, cache ->
                    cache?.listCrowCodeInfo?.forEach { info ->
                        if (info.selected) {
                            info.selected = false
                            // The index passed here is the position of the cache item in the
                            // adapter, so the row holding the info is refreshed.
                            moreAdapter.notifyItemChanged(pos)
                        }
                    }
                }
                // 重置 或 确认选择
                resetOrConfirm()
            }
            // 确认选择
            tvConfirm.setOnClickListener { resetOrConfirm() }
        }

        getMoreList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view.
        _binding = null
    }

    /**
     * 创建选中的code
     */
    private fun selectedCodes(setId: String): Array<String?>? {
        // Returns null when no group has this setId or its info list is null, otherwise the codes
        // of its selected infos, possibly an empty array; e.g. a group with three infos, two of
        // them selected, gives a two-element array.
        return moreAdapter.currentList.firstOrNull { it?.setId == setId }
            ?.listCrowCodeInfo?.filter { c -> c.selected }?.map { c -> c.infoCode }
            ?.toTypedArray()
    }

    /**
     * 重置 或 确认选择
     */
    private fun resetOrConfirm() {
        val selectedList = moreAdapter.currentList
            .flatMap { i -> i?.listCrowCodeInfo.orEmpty() }.filter { i -> i.selected }
        // Two or more selections give the multi-select label, exactly one gives that info's own
        // infoName, none gives the plain label.
        var title = when {
            selectedList.size > 1 -> "更多(多选)"
            selectedList.size == 1 -> selectedList.first().infoName
            else -> "更多"
        }

        val originCodes = selectedCodes("3xxx")
        val buildCodes = selectedCodes("3035")
        val towardCodes = selectedCodes("3020")
        val elevatorCodes = selectedCodes("3031")
        val decorateCodes = selectedCodes("3030")
        val heatingCodes = selectedCodes("3032")

        // A group that is missing is stored as a null value, while a group with nothing selected
        // is stored as an empty array, so the receiver can tell the two apart.
        val result = bundleOf(
            "title" to title,
            "originTag" to originCodes,
            "buildTag" to buildCodes,
            "towardTag" to towardCodes,
            "elevatorTag" to elevatorCodes,
            "decorateTag" to decorateCodes,
            "heatingTag" to heatingCodes
        )

        // Reset also ends here, so resetting delivers a result too, with the plain title and empty
        // or null code arrays.
        setFragmentResult(requestKey, result)
    }

    /**
     * 获取
     */
    private fun getMoreList() {
        // Missing arguments become empty arrays so the membership checks below need no null
        // handling.
        val originCodes = originTag ?: emptyArray()
        val buildCodes = buildTag ?: emptyArray()
        val towardCodes = towardTag ?: emptyArray()
        val elevatorCodes = elevatorTag ?: emptyArray()
        val decorateCodes = decorateTag ?: emptyArray()
        val heatingCodes = heatingTag ?: emptyArray()

        // Observation is tied to the view lifecycle, and each emission replaces the adapter list.
        // An info is marked selected when its code appears in any of the six argument arrays,
        // whichever group it belongs to.
        viewModel.moreLiveData.observe(viewLifecycleOwner) { result ->
            val list = result.getOrNull()?.map { cache ->
                cache?.copy(listCrowCodeInfo = cache.listCrowCodeInfo?.map { info ->
                    info.copy(
                        selected = info.infoCode in originCodes
                                || info.infoCode in buildCodes
                                || info.infoCode in towardCodes
                                || info.infoCode in elevatorCodes
                                || info.infoCode in decorateCodes
                                || info.infoCode in heatingCodes
                    )
                })
            }
            // A failed result gives null from getOrNull, which empties the list.
            moreAdapter.submitList(list)
        }
    }
}
