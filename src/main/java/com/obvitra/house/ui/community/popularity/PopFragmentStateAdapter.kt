/*
 * Creates a new PopularityPageFragment for each of count positions and passes the index under the
 * "position" argument key.
 */
package com.obvitra.house.ui.community.popularity

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PopFragmentStateAdapter(fragment: Fragment, val count: Int) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = PopularityPageFragment().also { it.arguments = bundleOf("position" to position) }

    override fun getItemCount() = count
}
