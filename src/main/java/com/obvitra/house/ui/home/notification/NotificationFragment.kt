/*
 * Lists the message categories in a RecyclerView fed by NotifyViewModel. On every resume it
 * requests the list again and submits it to a ListAdapter that matches rows by type, so a row
 * stays the same item across refreshes. Tapping a row navigates by its type to OfficialFragment or
 * SystemFragment. The binding exists only from onCreateView to onDestroyView.
 */
package com.obvitra.house.ui.home.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentNotificationBinding
import com.obvitra.house.databinding.ItemNotificationBinding
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.home.notification.official.OfficialFragment
import com.obvitra.house.ui.home.notification.system.SystemFragment
import com.obvitra.house.ui.viewmodel.NotifyViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Notice

/**
 * 消息: one row per kind of message the server lists (互动消息 "1", 业务通知 "2", 官方通知 "3"),
 * each with its unread count and latest title. 官方通知 opens the official list, the other two the
 * system notices (互动消息 / 通知 tabs).
 */
@AndroidEntryPoint(Fragment::class)
class NotificationFragment : Hilt_NotificationFragment() {

    companion object {
        /**
         * Navigates through a deep link built from the route string. If the graph has no matching
         * deep link, the call does nothing.
         */
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_notification_index)
            val uri = NavDestination.createRoute(route).toUri()
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, navOptions, null)
            }
        }
    }

    private var _binding: FragmentNotificationBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: NotifyViewModel by viewModels()

    /**
     * Every type other than "3", null included, opens the system notices.
     */
    private val noticeAdapter = NoticeAdapter { notice ->
        when (notice.type) {
            "3" -> OfficialFragment.navigate(findNavController())
            else -> SystemFragment.navigate(findNavController())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The top system-bar inset pads the app bar, so the toolbar sits below the status bar.
            // The bottom inset pads the root, so the list ends above the navigation bar. The other
            // padding sides are kept.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.setPadding(appBarLayout.paddingLeft, systemBars.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, systemBars.bottom)
                insets
            }
            toolbar.setupWithNavController(findNavController())
            recyclerView.adapter = noticeAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Counts change while the user reads a list, so they are fetched again on every return.
        viewModel.getNotifyList().observe(viewLifecycleOwner) { result ->
            val list = result.getOrNull() ?: emptyList()
            // A failed result is shown as an empty list, with the empty text visible.
            noticeAdapter.submitList(list)
            binding.tvEmpty.isVisible = list.isEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private class VHNotice(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(notice: Notice) = binding.run {
            tvName.text = notice.name
            // Falls back to the content when the title is null.
            tvTitle.text = notice.title ?: notice.content
            tvTime.text = notice.createTime
            // The count arrives as a string. A null or non-numeric value counts as 0, and the
            // badge hides at 0: "5" shows 5, while "abc" hides the badge.
            val count = notice.count?.toIntOrNull() ?: 0
            tvNum.text = count.toString()
            tvNum.isVisible = count > 0
        }
    }

    private class NoticeAdapter(private val onClick: (Notice) -> Unit) :
        ListAdapter<Notice, VHNotice>(object : DiffUtil.ItemCallback<Notice>() {
            /**
             * Rows are matched by type, so a refreshed category updates in place. Contents are
             * compared with equals.
             */
            override fun areItemsTheSame(oldItem: Notice, newItem: Notice) = oldItem.type == newItem.type
            override fun areContentsTheSame(oldItem: Notice, newItem: Notice) = oldItem == newItem
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHNotice {
            val holder = VHNotice(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it stays
                // correct after the list changes. NO_POSITION occurs while a row is being removed,
                // and such clicks are ignored.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick(getItem(position))
            }
            return holder
        }

        override fun onBindViewHolder(holder: VHNotice, position: Int) = holder.bind(getItem(position))
    }
}
