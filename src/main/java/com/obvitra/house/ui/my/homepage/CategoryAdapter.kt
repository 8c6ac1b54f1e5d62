/*
 * Supplies the pages of a ViewPager2, building each page's fragment by class name through the
 * parent's child fragment factory and giving every page the parent fragment's arguments bundle.
 */
package com.obvitra.house.ui.my.homepage

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter

class CategoryAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

  private val fragmentFactory = fragment.childFragmentManager.fragmentFactory
  private val classLoader = fragment.requireContext().classLoader
  private val extras = fragment.arguments

  /**
   * The order of this list sets the page order: position 0 is the house list, position 1 the
   * square list.
   */
  private val currentList = buildList {
    add(HouseListFragment::class.java.name)
    add(SquareListFragment::class.java.name)
  }

  override fun getItemCount(): Int = currentList.size

  override fun createFragment(position: Int): Fragment {
    return fragmentFactory.instantiate(
      classLoader,
      currentList[position],
    ).apply {
      arguments = extras
    }
  }
}
