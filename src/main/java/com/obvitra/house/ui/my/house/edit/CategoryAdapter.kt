/*
 * Supplies the pages of a ViewPager2 inside a house-editing fragment: one page for each room image
 * category, then a final video page. Pages are created by class name through the host's child
 * FragmentManager factory, so each page class needs a constructor that factory can call. Each new
 * page receives the host's arguments bundle, which carries house_id.
 */
package com.obvitra.house.ui.my.house.edit

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvitra.house.ui.my.house.edit.images.BalconyFragment
import com.obvitra.house.ui.my.house.edit.images.BedroomFragment
import com.obvitra.house.ui.my.house.edit.images.KitchenFragment
import com.obvitra.house.ui.my.house.edit.images.LivingRoomFragment
import com.obvitra.house.ui.my.house.edit.images.OtherFragment
import com.obvitra.house.ui.my.house.edit.images.ToiletFragment
import com.obvitra.house.ui.my.house.edit.images.VideoFragment

class CategoryAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Because the factory is taken from the host's child FragmentManager, a custom factory set
     * there also builds these pages.
     */
    private val fragmentFactory = fragment.childFragmentManager.fragmentFactory
    private val classLoader = fragment.requireContext().classLoader
    /**
     * This is null when the host has no arguments, and the pages then get no arguments either.
     */
    private val extras = fragment.arguments?.apply {
        putString("house_id", getString("house_id"))
    }

    /**
     * List order is page order, and both getItemCount and createFragment index into this list.
     */
    private val currentList = listOf(
        LivingRoomFragment::class.java.name,
        BedroomFragment::class.java.name,
        ToiletFragment::class.java.name,
        KitchenFragment::class.java.name,
        BalconyFragment::class.java.name,
        OtherFragment::class.java.name,
        VideoFragment::class.java.name, // 视频
    )

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // The same extras Bundle is assigned to each page this creates.
        return fragmentFactory.instantiate(classLoader, currentList[position]).apply {
            arguments = extras
        }
    }
}
