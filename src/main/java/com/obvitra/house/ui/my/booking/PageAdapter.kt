/*
 * Supplies ViewPager2 with two pages, both PageFragment. Each page is built by class name through
 * the fragment manager's FragmentFactory, so any factory installed on that manager creates them.
 */
package com.obvitra.house.ui.my.booking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentFactory = fragmentManager.fragmentFactory
    private val classLoader = PageAdapter::class.java.classLoader

    /**
     * Its size sets the page count (two), so createFragment only receives positions 0 and 1.
     */
    private val currentList = listOf(PageFragment::class.java.name, PageFragment::class.java.name)


    override fun getItemCount(): Int = currentList.size

    override fun createFragment(position: Int): Fragment {
        return fragmentFactory.instantiate(classLoader, currentList[position])
    }

}
