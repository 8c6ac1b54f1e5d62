/*
 * Shows one pager page per MallUiState, built as a MallPageFragment that is given its position and
 * categoryId. Item ids come from the categoryId hash, so ViewPager2 can keep or drop existing page
 * fragments after submitList swaps in a new list.
 */
package com.obvitra.house.ui.mall

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvitra.house.ui.viewmodel.MallViewModel.MallUiState

class MallFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var currentList = listOf<MallUiState>()

    override fun createFragment(position: Int): Fragment = MallPageFragment().apply {
        arguments = bundleOf(
            "position" to position,
            "id" to currentList[position].categoryId,
        )
    }

    override fun getItemCount() = currentList.size

    /**
     * containsItem uses this same hash, so a fragment whose category is missing from the new list
     * is dropped.
     */
    override fun getItemId(position: Int): Long = currentList[position].categoryId.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        currentList.any { it.categoryId.hashCode().toLong() == itemId }

    fun submitList(list: List<MallUiState>) {
        currentList = list
        notifyDataSetChanged()
    }
}
