/*
 * Supplies one SearchPageFragment per submitted entry to a ViewPager2 and rebuilds all of them on
 * each submitList. Each fragment gets the entry's first string as id and its index as position,
 * and the other two values of each Triple are not read here.
 */
package com.obvitra.house.ui.search

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvitra.house.ui.viewmodel.SearchViewModel.SearchItemUiState
import kotlinx.coroutines.flow.Flow

class SearchFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var currentList: List<Triple<String, String, Flow<PagingData<SearchItemUiState>>>> = emptyList()
    private var _fragments: List<Fragment> = emptyList()
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return _fragments[position]
    }

    /**
     * Ids come from the fragment instance, so each submitList gives new ids and containsItem
     * rejects the old ones. FragmentStateAdapter then removes the old fragments and creates the
     * new ones.
     */
    override fun getItemId(position: Int): Long = _fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        _fragments.any { it.hashCode().toLong() == itemId }

    fun submitList(list: List<Triple<String, String, Flow<PagingData<SearchItemUiState>>>>) {
        _fragments = list.mapIndexed { index, triple ->
            SearchPageFragment().apply {
                arguments = bundleOf("id" to triple.first, "position" to index)
            }
        }
        currentList = list
        notifyDataSetChanged()
    }
}
