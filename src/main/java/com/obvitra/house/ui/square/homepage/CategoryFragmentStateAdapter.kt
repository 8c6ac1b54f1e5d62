/*
 * Turns a list of tab titles into ViewPager2 pages, choosing a fragment per title and passing each
 * its position.
 */
package com.obvitra.house.ui.square.homepage

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CategoryFragmentStateAdapter(fragment: Fragment, private val list: List<String>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = list.size

    override fun createFragment(position: Int): Fragment {
        // Out-of-range positions and unmatched titles both fall to else, giving an empty Fragment.
        return when (list.getOrNull(position)) {
            "\u5728\u552e\u623f\u6e90" -> HousePageFragment()
            "\u5708\u5b50\u5185\u5bb9" -> SquarePageFragment()
            else -> Fragment()
        }.apply {
            arguments = bundleOf("position" to position)
        }
    }
}
