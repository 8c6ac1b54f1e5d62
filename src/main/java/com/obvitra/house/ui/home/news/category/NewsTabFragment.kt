/*
 * Shows news categories as tabs over a ViewPager2. The view model's list is prefixed with two
 * fixed categories and committed to categoryAdapter. It is then given to the pager adapter before
 * the tab mediator reattaches and rebuilds the tabs. Each tab's custom view binds the entry at its
 * position in categoryAdapter's list, so the pager and that list must hold the same list.
 */
package com.obvitra.house.ui.home.news.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentNewsCategoryBinding
import com.obvitra.house.route.getNavOptions
import com.google.android.material.tabs.TabLayoutMediator
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.viewmodel.NewsViewModel

@AndroidEntryPoint(Fragment::class)
class NewsTabFragment : Hilt_NewsTabFragment() {

    private var _binding: FragmentNewsCategoryBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: NewsViewModel by viewModels()
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Holds the current category list that the tab callback reads by position.
     */
    private val categoryAdapter = CategoryAdapter {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentNewsCategoryBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Pads the app bar by the top system bar inset and the root by the bottom one,
            // returning the insets unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, windowInsetsCompat ->
                val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.updatePadding(top = insets.top)
                root.updatePadding(bottom = insets.bottom)
                windowInsetsCompat
            }
            toolbar.setupWithNavController(findNavController())
            viewPager2.adapter = PagerAdapter(this@NewsTabFragment)
            tabLayoutMediator =
                TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                    tab.customView = VhCategory(tabLayout).apply {
                        // Position comes from the pager's item count, so currentList must already
                        // hold the same list that was passed to the pager.
                        bind(categoryAdapter.currentList[position])
                    }.itemView
                }.also {
                    it.attach()
                }
            // Runs right after the first attach and at once clears the tabs and detaches, so tabs
            // are rebuilt only once data arrives.
            getCategoryList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator.detach()
        _binding = null
    }

    private fun updateUI(list: List<CrowCodeInfo>) {
        (binding.viewPager2.adapter as PagerAdapter).updateDataSet(list)
        tabLayoutMediator.attach()
    }

    private fun getCategoryList() {
        binding.tabLayout.removeAllTabs()
        tabLayoutMediator.detach()
        viewModel.getNewsTabList().observe(viewLifecycleOwner) { resource ->
            val response = resource.getOrNull() ?: listOf()
            val categoryList = (
                mutableListOf(
                    //固定的默认分类放在最前
                    CrowCodeInfo(
                        infoCode = "030001,030002",
                        infoName = "推荐"
                    ),
                    CrowCodeInfo(
                        infoCode = "",
                        infoName = "购房小知识"
                    )
                ) + response
                )
                .also { list ->
                    // updateUI runs once the list is committed so the tab callback reads the new list.
                    categoryAdapter.submitList(list) {
                        // The commit callback can run after onDestroyView, when reading binding
                        // would throw.
                        if (_binding != null) updateUI(list)
                    }
                }
        }
    }

    companion object {
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_news_index)
            val emptyUri = NavDestination.createRoute(route).toUri().buildUpon().encodedQuery("").build()
            navController.graph.let { graph ->
                if (graph.hasDeepLink(emptyUri)) {
                    navController.navigate(emptyUri, getNavOptions(), null)
                }
            }
        }
    }
}
