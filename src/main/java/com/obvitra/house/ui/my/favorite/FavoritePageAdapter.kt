/*
 * Supplies ViewPager2 pages for the favorites screen, one FavoritePageFragment for each label
 * string.
 */
package com.obvitra.house.ui.my.favorite

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * [FavoriteScreen]
 */
class FavoritePageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragmentFactory: FragmentFactory = fragment.childFragmentManager.fragmentFactory
    private val classLoader: ClassLoader = fragment.requireContext().classLoader
    private val currentList = mutableListOf<String>()

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each page comes from the child fragment manager's factory and receives its label and
        // index as "label" and "position".
        return fragmentFactory.instantiate(classLoader, FavoritePageFragment::class.java.name).apply {
            arguments = bundleOf("label" to currentList[position], "position" to position)
        }
    }

    fun updateDataset(list: List<String>) {
        currentList.clear()
        currentList.addAll(list)
        // Every page is refreshed, because the list is replaced without any diff.
        notifyDataSetChanged()
    }

}
