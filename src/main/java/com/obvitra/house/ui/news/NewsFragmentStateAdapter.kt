/*
 * Feeds a ViewPager2 with one NewsPageFragment per entry of a submitted list. submitList builds
 * the fragments and a matching list of ids, then notifies the pager. getItemCount, createFragment,
 * getItemId and containsItem all read these lists by position, so the lists must stay the same
 * length and order.
 */
package com.obvitra.house.ui.news

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.viewpager2.adapter.FragmentStateAdapter
import jetpack.aac.remote_data_source.bean.NewsApiModel
import kotlinx.coroutines.flow.Flow

class NewsFragmentStateAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    override fun getItemCount()= currentList.size

    private var currentList: List<Triple<String?, String, Flow<PagingData<NewsApiModel>>?>> = listOf()
    private var _fragments: List<Fragment> = listOf()
    private var _itemIds: List<Long> = listOf()
    private var nextItemId = 0L

    override fun createFragment(position: Int) = _fragments[position]

    override fun getItemId(position: Int) = _itemIds[position]

    override fun containsItem(itemId: Long) = _itemIds.contains(itemId)

    fun submitList(list: List<Triple<String?, String, Flow<PagingData<NewsApiModel>>?>>) {
        // Only the first Triple component goes into each fragment's bundle, as "id", together with
        // its list index as "position".
        _fragments = list.mapIndexed {index, (id) ->
            NewsPageFragment().apply {
                arguments = bundleOf(
                    "id" to id,
                    "position" to index
                )
            }
        }
        // Every call issues new ids from an ever-growing counter, so containsItem rejects all
        // earlier ids and the pager replaces its fragments even when the list is unchanged.
        _itemIds = list.map { nextItemId++ }
        currentList = list
        notifyDataSetChanged()
    }
}
