/*
 * Gives a ViewPager2 two pages built through the host fragment's child FragmentFactory:
 * TaskListFragment at position 0 and ReferralListFragment at position 1.
 */
package com.obvitra.house.ui.my.partner

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        val fragmentManager = fragment.childFragmentManager
        val fragmentFactory = fragmentManager.fragmentFactory
        // Falls back to the system class loader if the host class reports none.
        val classLoader = fragment.javaClass.classLoader ?: ClassLoader.getSystemClassLoader()
        // Any other position throws; getItemCount of 2 keeps requests to 0 and 1.
        return when (position) {
            0 -> fragmentFactory.instantiate(classLoader, TaskListFragment::class.java.name)
            1 -> fragmentFactory.instantiate(classLoader, ReferralListFragment::class.java.name)
            else -> throw Exception("")
        }
    }
}
