/*
 * Feeds a ViewPager2 two pages whose order follows list: each position's title is matched to a
 * fragment class, which the host's child FragmentManager factory instantiates.
 */
package com.obvitra.house.ui.home.notification.system

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter

class SystemAdapter(private val fragment: Fragment):FragmentStateAdapter(fragment) {

    private val fragmentFactory: FragmentFactory get() = fragment.childFragmentManager.fragmentFactory

    private val classLoader get() = fragment.requireContext().classLoader

    val list= listOf("互动消息","通知")

    override fun getItemCount()=list.size

    /**
     * A title not matched here throws, so list and these branches must change together.
     */
    override fun createFragment(position: Int) = when(list[position]){
        "互动消息"-> fragmentFactory.instantiate(classLoader, HDFragment::class.java.name)
        "通知"-> fragmentFactory.instantiate(classLoader, TZFragment::class.java.name)
        else -> throw Exception("")
    }
}
