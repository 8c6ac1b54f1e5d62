/*
 * Turns each UiState entry into one ViewPager2 page, a HistoryPageFragment that gets its
 * RecyclerView id from idList and its page index through the fragment arguments.
 */
package com.obvitra.house.ui.my.history

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obvitra.house.ui.viewmodel.HistoryViewModel

import jetpack.aac.remote_data_source.bean.House

class HistoryFragmentStateAdapter(
  fragment: Fragment,
  private val list: List<HistoryViewModel.UiState>,
  private val idList: List<Int>,
  private val onItemClick: (House) -> Unit
) : FragmentStateAdapter(fragment) {
  override fun getItemCount(): Int {
    return list.size
  }

  /**
   * idList is indexed by the same position as list, so it needs at least getItemCount() entries.
   */
  override fun createFragment(position: Int): Fragment {
    val fragment = HistoryPageFragment(idList[position], onItemClick)
    fragment.arguments = bundleOf("position" to position)
    return fragment
  }
}
