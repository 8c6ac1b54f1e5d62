/*
 * Gives ViewPager2 one SquarePageFragment per list entry, with the entry's first value as "id" and
 * its index as "position". submitList rebuilds every fragment and issues ids from a counter that
 * only grows, so FragmentStateAdapter finds the old ids missing and drops those pages.
 */
package com.obvitra.house.ui.square

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.viewpager2.adapter.FragmentStateAdapter
import jetpack.aac.remote_data_source.bean.PostsApiModel
import kotlinx.coroutines.flow.Flow

class SquareFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var currentList: List<Triple<String?, String?, Flow<PagingData<PostsApiModel>>>> =
        emptyList()

    private var _fragments: List<Fragment> = emptyList()

    /**
     * Stable ids of the current fragments; new ones are issued on every submit.
     */
    private var itemIds: List<Long> = emptyList()

    private var nextItemId = 0L

    override fun getItemCount(): Int = currentList.size

    /**
     * Hands back the instance built in submitList; positions exist only after a submit.
     */
    override fun createFragment(position: Int): Fragment = _fragments[position]

    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    fun submitList(list: List<Triple<String?, String?, Flow<PagingData<PostsApiModel>>>>) {
        _fragments = list.mapIndexed { index, triple ->
            SquarePageFragment().apply {
                arguments = bundleOf("id" to triple.first, "position" to index)
            }
        }
        // Ids keep rising across submits: a first list of 3 gets 0, 1, 2, and a next list of 2
        // gets 3, 4, so no id is reused.
        itemIds = list.map { nextItemId++ }
        this.currentList = list
        notifyDataSetChanged() // 必然刷新全部
    }
}
