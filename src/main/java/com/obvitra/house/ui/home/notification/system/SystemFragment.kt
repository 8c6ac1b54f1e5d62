/*
 * Pairs a tab RecyclerView with a ViewPager2 of SystemAdapter pages, keeping one Msg per page in
 * msgList to hold its unread count. A tab tap only moves the pager. The pager's page callback is
 * the one place that updates selectedIndex, redraws the tabs and marks the page's notices read.
 * Unread counts come from two view model calls and pass through updateCount, which keeps the open
 * tab at 0.
 */
package com.obvitra.house.ui.home.notification.system

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSystemBinding
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.viewmodel.NotifyViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 系统通知: the tabs of SystemAdapter (互动消息, 通知) with their unread counts above the pages.
 * Opening a tab marks all of its notices read (type "1" social, "2" business) and clears its count.
 */
@AndroidEntryPoint(Fragment::class)
class SystemFragment : Hilt_SystemFragment() {

    companion object {
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_notification_system)
            val uri = NavDestination.createRoute(route).toUri()
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, navOptions, null)
            }
        }

        /** The notice type each tab of SystemAdapter lists, in tab order. */
        private val TYPES = listOf("1", "2")
    }

    private var _binding: FragmentSystemBinding? = null
    private val binding get() = _binding!!
    private val viewModel: NotifyViewModel by viewModels()

    /**
     * Rebuilt from the pager adapter in onViewCreated, with each entry created with 0.
     */
    private var msgList: List<Msg> = emptyList()
    private var selectedIndex = 0

    private val tabAdapter = object : RecyclerView.Adapter<VHSystem>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VHSystem(parent).apply {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // Only the pager moves here. The tab selection follows in onPageSelected.
                if (position != RecyclerView.NO_POSITION) binding.viewPager2.currentItem = position
            }
        }

        override fun onBindViewHolder(holder: VHSystem, position: Int) {
            holder.bind(msgList[position])
            holder.itemView.isSelected = position == selectedIndex
        }

        override fun getItemCount() = msgList.size
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pagerAdapter = SystemAdapter(this)
        msgList = pagerAdapter.list.map { Msg(it, 0) }
        with(binding) {
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.setPadding(appBarLayout.paddingLeft, systemBars.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, systemBars.bottom)
                insets
            }
            toolbar.setupWithNavController(findNavController())
            recyclerView.adapter = tabAdapter
            viewPager2.adapter = pagerAdapter
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectedIndex = position
                    // Rebinding every tab updates isSelected on both the previous tab and the new
                    // one.
                    tabAdapter.notifyDataSetChanged()
                    markRead(position)
                }
            })
        }
        // The social count goes to tab 0 and the business count to tab 1. A failed result counts
        // as 0.
        viewModel.getSocialUnReadNum().observe(viewLifecycleOwner) { result ->
            updateCount(0, result.getOrNull() ?: 0)
        }
        viewModel.getBusinessUnReadNum().observe(viewLifecycleOwner) { result ->
            updateCount(1, result.getOrNull() ?: 0)
        }
    }

    private fun markRead(position: Int) {
        // The count is cleared only on success, so a failed request leaves the tab's count as it
        // was.
        viewModel.hasReadFull(TYPES[position]).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) updateCount(position, 0)
        }
    }

    /** The open tab's notices are read as they are shown, so its count stays 0. */
    private fun updateCount(position: Int, count: Int) {
        // Suppose tab 1 is open. A social count of 4 for tab 0 shows 4, while a business count of
        // 3 for tab 1 is stored as 0.
        msgList[position].count = if (position == selectedIndex) 0 else count
        tabAdapter.notifyItemChanged(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
