/*
 * Supplies one PageFragment per CircleCategory to a ViewPager2, passing each page its category id,
 * label and position as arguments. The page list is held locally and replaced wholesale by
 * updateDataset.
 */
package com.obvitra.house.ui.home.square

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import jetpack.aac.viewmodel.CircleCategory

class PageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Fragments come from the child manager's factory, so any custom factory installed there is
     * used.
     */
    private val fragmentFactory: FragmentFactory = fragment.childFragmentManager.fragmentFactory
    private val classLoader = PageFragment::class.java.classLoader
    private val currentList = mutableListOf<CircleCategory>()
    override fun getItemCount(): Int = currentList.size

    override fun createFragment(position: Int): Fragment {
        // The position argument matches the list index at creation time only.
        val fragment: Fragment = fragmentFactory.instantiate(classLoader, PageFragment::class.java.name)
        fragment.arguments = bundleOf(
            "category" to currentList[position].id,
            "label" to currentList[position].label,
            "position" to position
        )
        return fragment
    }

    /**
     * Replaces all pages; an empty list leaves zero pages.
     */
    fun updateDataset(list: List<CircleCategory>) {
        currentList.clear()
        currentList.addAll(list)
        notifyDataSetChanged()
    }
}
