/*
 * Shows a screen with a horizontal list of PartnerId items and, below it, two tabs that switch one
 * RecyclerView between two paged adapters. onViewCreated sets up the toolbar, pull-to-refresh, app
 * bar styling and tabs, then starts three data streams from PartnerViewModel into the adapters. A
 * tab's load-state listener is attached only while that tab is selected. When a refresh finishes,
 * that listener stops the refresh indicator and shows or hides the empty image. The adapters are
 * fields that outlive each view, so their listeners are detached when the view lifecycle is
 * destroyed, just as the binding is cleared in onDestroyView.
 */
package com.obvitra.house.ui.my.partner

import android.graphics.Color
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPartnerTabBinding
import com.obvitra.house.databinding.LayoutPartnerCopyBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.viewmodel.PartnerViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.PartnerId
import jetpack.aac.remote_data_source.bean.PartnerTask
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class PartnerFragmentCopy : Hilt_PartnerFragmentCopy() {

    private var _binding: LayoutPartnerCopyBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, because the non-null assertion throws
     * once _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel: PartnerViewModel by viewModels()
    /**
     * Clicks are resolved to the row's holder, and holders reporting NO_POSITION are dropped,
     * because a row that is being removed or is not yet laid out has no adapter position to index
     * with.
     */
    private val partnerAdapter: PartnerIdAdapter = PartnerIdAdapter { view ->
        val holder = (view.parent as RecyclerView).findContainingViewHolder(view)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
        if (holder != null) {
            val item: PartnerId =
                (holder.bindingAdapter as PartnerIdAdapter).currentList[holder.bindingAdapterPosition]
        }
    }
    /**
     * Paged adapters are read through snapshot(), whose items can hold nulls for placeholders,
     * which is why the item type is nullable.
     */
    private val taskAdapter: TaskAdapter = TaskAdapter { view ->
        val holder = (view.parent as RecyclerView).findContainingViewHolder(view)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
        if (holder != null) {
            val item: PartnerTask? =
                (holder.bindingAdapter as TaskAdapter).snapshot().items[holder.bindingAdapterPosition]
        }
    }
    private val referralAdapter: ReferralAdapter = ReferralAdapter { view ->
        val holder = (view.parent as RecyclerView).findContainingViewHolder(view)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
        if (holder != null) {
            val item: PartnerTask? =
                (holder.bindingAdapter as ReferralAdapter).snapshot().items[holder.bindingAdapterPosition]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LayoutPartnerCopyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners below keep this binding instance
        val binding = binding

        // Adds the system bars' bottom inset as bottom padding and keeps the other three paddings,
        // so content clears the bottom system bar; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, statusBarHeight)
            insets
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Reloads all three sources. The refresh indicator is stopped only by the load-state
        // listener of the currently selected tab.
        binding.smartRefreshLayout.setOnRefreshListener {
            getPartnerTaskList()
            taskAdapter.refresh()
            referralAdapter.refresh()
        }

        binding.tvSubmit.setOnClickListener {
            WebRouter.startPartnerRule(findNavController())
        }

        // verticalOffset is 0 while the app bar is fully expanded and turns negative as it
        // collapses.
        val onOffsetChangedListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (verticalOffset >= 0) {
                    // 顶部
                    binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                    binding.ivBack.setImageResource(R.drawable.ic_hd_back)
                    binding.tvTitle.setTextColor(Color.WHITE)
                    binding.tvSubmit.setTextColor(Color.WHITE)
                    binding.toolbar.alpha = 1F
                } else {
                    // Example: with a toolbar 120 px high, an offset of -60 gives alpha 0.5 and an
                    // offset of -120 gives 1.
                    binding.toolbar.setBackgroundColor(Color.WHITE)
                    binding.ivBack.setImageResource(R.drawable.ic_on_back_pressed)
                    binding.tvTitle.setTextColor(Color.parseColor("#333333"))
                    binding.tvSubmit.setTextColor(Color.parseColor("#333333"))
                    // 透明度随向上滚动的偏移量相对 Toolbar 高度逐渐变化
                    binding.toolbar.alpha = -verticalOffset / binding.toolbar.height.toFloat()
                }
            }
        binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
        binding.rvCategory.adapter = partnerAdapter
        binding.recyclerView.addItemDecoration(IDReferral())
        // Switches which paged adapter is shown and which load-state listener is active, so only
        // the visible list drives the empty image and the refresh indicator.
        val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // Before adding its own listener, each tab removes the other tab's listener.
                    // Any other position detaches both.
                    when (tab?.position) {
                        0 -> {
                            referralAdapter.removeLoadStateListener(referralLoadStateListener)
                            taskAdapter.addLoadStateListener(taskLoadStateListener)
                        }
                        1 -> {
                            taskAdapter.removeLoadStateListener(taskLoadStateListener)
                            referralAdapter.addLoadStateListener(referralLoadStateListener)
                        }
                        else -> {
                            taskAdapter.removeLoadStateListener(taskLoadStateListener)
                            referralAdapter.removeLoadStateListener(referralLoadStateListener)
                        }
                    }
                }
                // Positions other than 0 and 1 leave the RecyclerView without an adapter.
                binding.recyclerView.adapter = when (tab?.position) {
                    0 -> taskAdapter
                    1 -> referralAdapter
                    else -> null
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Loading states are ignored. Once refresh reaches NotLoading or Error, the list
            // scrolls to the top, the pull-to-refresh ends, and ivEmpty shows if no items were
            // loaded; a refresh that returns zero items therefore shows the empty image.
            val taskLoadStateListener: (CombinedLoadStates) -> Unit = {
                when (it.refresh) {
                    is LoadState.Loading -> {
                    }
                    else -> {
                        binding.recyclerView.scrollToPosition(0)
                        binding.smartRefreshLayout.finishRefresh()
                        binding.ivEmpty.isVisible = taskAdapter.snapshot().items.isEmpty()
                    }
                }
            }
            // Same handling as the task listener, but it checks the referral adapter's loaded
            // items.
            val referralLoadStateListener: (CombinedLoadStates) -> Unit = {
                when (it.refresh) {
                    is LoadState.Loading -> {
                    }
                    else -> {
                        binding.recyclerView.scrollToPosition(0)
                        binding.smartRefreshLayout.finishRefresh()
                        binding.ivEmpty.isVisible = referralAdapter.snapshot().items.isEmpty()
                    }
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // The listeners hold this view's binding while the adapters outlive the view, so both are
        // removed when the view lifecycle ends. Removing a listener that is not attached does
        // nothing.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                taskAdapter.removeLoadStateListener(tabSelectedListener.taskLoadStateListener)
                referralAdapter.removeLoadStateListener(tabSelectedListener.referralLoadStateListener)
            }
        })
        // Each tab gets an inflated custom view with its title. Only index 0 is added as selected.
        arrayOf("提交历史", "我的下级").forEachIndexed { index, title ->
            val tab = binding.tabLayout.newTab()
            val tabView = LayoutInflater.from(binding.tabLayout.context)
                .inflate(R.layout.item_partner_tab, binding.tabLayout, false)
            ItemPartnerTabBinding.bind(tabView).tvTitle.text = title
            tab.customView = tabView
            binding.tabLayout.addTab(tab, index, index == 0)
        }
        // Starts the initial loads. The two paged flows keep collecting until the view is
        // destroyed.
        getPartnerTaskList()
        getTaskList()
        getReferralList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference. Later access through binding throws until the next
        // onCreateView.
        _binding = null
    }

    private fun getPartnerTaskList() {
        // The observer is tied to viewLifecycleOwner, so it stops receiving updates when the view
        // is destroyed.
        viewModel.partnerClueNum.observe(viewLifecycleOwner) { result ->
            partnerAdapter.submitList(result.getOrNull())
        }
    }

    private fun getTaskList() {
        // collectLatest cancels a suspended submitData when newer PagingData arrives. The
        // coroutine runs in the view's lifecycle scope and ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.historyCommit.collectLatest {
                taskAdapter.submitData(it)
            }
        }
    }

    private fun getReferralList() {
        // Same collection pattern as getTaskList, feeding referralAdapter from subordinateList.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.subordinateList.collectLatest {
                referralAdapter.submitData(it)
            }
        }
    }

}
