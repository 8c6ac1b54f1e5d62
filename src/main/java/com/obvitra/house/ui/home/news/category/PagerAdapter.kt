/*
 * Builds one page fragment for each CrowCodeInfo entry in a ViewPager2, picking the fragment class
 * from the entry's infoName and passing it the entry's infoCode. The list starts empty, so the
 * pager shows no pages until updateDataSet is called. Each call to updateDataSet replaces the
 * whole list.
 */
package com.obvitra.house.ui.home.news.category

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obvitra.house.ui.home.news.ArticleFragment
import com.obvitra.house.ui.home.news.recommend.RecommendFragment
import com.obvitra.house.ui.home.news.tips.TipsFragment

import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val mutableList = mutableListOf<CrowCodeInfo>()
    /**
     * Pages are created through the host's child fragment manager factory, so any factory set on
     * that manager is used to build them.
     */
    private val fragmentFactory: FragmentFactory = fragment.childFragmentManager.fragmentFactory
    private val classLoader = fragment.requireContext().classLoader

    override fun getItemCount() = mutableList.size

    override fun createFragment(position: Int): Fragment {
        val item = mutableList[position]
        // Only the two fixed names get their own fragment class; every other name falls through to
        // ArticleFragment.
        return when (item.infoName) {
            "推荐" -> {
                fragmentFactory.instantiate(classLoader, RecommendFragment::class.java.name)
            }
            "购房小知识" -> {
                fragmentFactory.instantiate(classLoader, TipsFragment::class.java.name)
            }
            else -> {
                fragmentFactory.instantiate(classLoader, ArticleFragment::class.java.name)
            }
        }.apply {
            // Every page gets its code under the key "infoCode", whichever class was chosen.
            arguments = bundleOf("infoCode" to item.infoCode)
        }
    }

    fun updateDataSet(list: List<CrowCodeInfo>) {
        mutableList.clear()
        mutableList.addAll(list)
        // There is no per-item diff here, so the adapter is told that every page may have changed.
        notifyDataSetChanged()
    }
}
