/*
 * Shows the user's properties as a swipeable card pager, with the selected card's log entries
 * listed below it, and routes taps on card buttons to form, state-dialog and detail screens. The
 * paged property flow from H1228ViewModel fills propertyAdapter, and selecting a page starts
 * collecting that item's log flow into subAdapter. A tapped card view is traced back to its H1228
 * through the pager's internal RecyclerView. Results from H1228Dialog and HStateDialog arrive as
 * fragment results, trigger view-model calls for the current page's item, and then refresh the
 * adapters so both lists reload.
 */
package com.obvitra.house.ui.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.paging.filter
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentHPropertyListBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.viewmodel.H1228ViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.H1228
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

@AndroidEntryPoint(Fragment::class)
class HPropertyListFragment : Hilt_HPropertyListFragment() {

    companion object {
        /**
         * The id is placed straight into the route, so a null id yields the literal text
         * "id=null", which get1228PropertyList turns back into an empty string.
         */
        fun navigate(
            navController: NavController,
            id: String? = null,
            navOptions: NavOptions? = null,
        ) = navController.navigate("h_property_list_fragment?id=$id", navOptions)
    }

    private var _binding: FragmentHPropertyListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentHPropertyListBinding get() = _binding!!
    private val viewModel: H1228ViewModel by viewModels()
    private val navController get() = findNavController()
    private val argId: String? get() = arguments?.getString("id")

    /**
     * One click handler serves every card and reads binding, so it must only run while the view
     * exists. It finds the holder containing the tapped child view, then reads that item with
     * peek, which does not trigger a page load.
     */
    private val propertyAdapter = PropertyAdapter { view ->
        val recyclerView = binding.viewPager2.getChildAt(0) as? RecyclerView ?: return@PropertyAdapter
        val holder = recyclerView.findContainingViewHolder(view) ?: return@PropertyAdapter
        // A holder that is being removed or rebound reports NO_POSITION, so the tap is dropped
        // rather than peeking an invalid index.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@PropertyAdapter
        val h1228: H1228? = (holder.bindingAdapter as PropertyAdapter).peek(holder.bindingAdapterPosition)
        if (h1228 == null) return@PropertyAdapter
        val userId: String = UserHelper.userId
        val id = h1228.id
        when (view.id) {
            R.id.tv_remove -> {
                // The dialog receives no id; its result is later applied to whichever page is
                // current, in the HStateDialog listener.
                HStateDialog.navigateToRemove(navController)
            }
            R.id.tv_modify -> {
                HFormManagerFragment.navigate(navController, userId, "110000", id)
            }
            R.id.tv_sale_btn -> { // 出售按钮
                // The action depends on the button's current label, so one view either opens the
                // sale form or the stop-sale dialog; a label matching neither string does nothing.
                when ((view as TextView).text) {
                    "我要出售" -> HFormSaleFragment.navigate(navController, userId, "110000", id)
                    "暂不出售" -> HStateDialog.navigateToSale(navController)
                }
            }
            R.id.tv_rent_btn -> { // 出租按钮
                // This is the same label-based switch as the sale button, applied to renting.
                when ((view as TextView).text) {
                    "我要出租" -> HFormRentFragment.navigate(navController, userId, "110000", id)
                    "暂不出租" -> HStateDialog.navigateToRent(navController)
                }
            }
            R.id.iv_sale_bg, R.id.iv_sale_detail -> { // 出售挂盘 跳转详情
                // The background and the detail icon share a parent, so the icon is looked up
                // there. When the icon is hidden, or the item id is null, the tap does nothing.
                val parent = view.parent as ViewGroup
                val ivDetail = parent.findViewById<ImageView>(R.id.iv_sale_detail)
                if (ivDetail.isVisible) {
                    id?.let { getSaleHouseId(it) }
                }
            }
            R.id.iv_rent_bg, R.id.iv_rent_detail -> { // 出租挂盘 跳转详情
                val parent = view.parent as ViewGroup
                val ivDetail = parent.findViewById<ImageView>(R.id.iv_rent_detail)
                if (ivDetail.isVisible) {
                    id?.let { getRentHouseId(it) }
                }
            }
        }
    }

    private val subAdapter = SubAdapter()
    private var logJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHPropertyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any result from H1228Dialog reloads the property pages; the result bundle is not read.
        setFragmentResultListener(H1228Dialog.requestKey) { _, _ ->
            propertyAdapter.refresh()
        }

        setFragmentResultListener(HStateDialog.requestKey) { _, result ->
            val h1228 = propertyAdapter.peek(binding.viewPager2.currentItem) ?: return@setFragmentResultListener
            val id = h1228.id ?: return@setFragmentResultListener
            val reason = result.getString("reason").orEmpty()
            when (result.getInt("index")) {
                0 -> delete1228(id)
                2 -> cancelSale(id, reason)
                3 -> cancelRent(id, reason)
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val insetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top system-bar inset becomes the app bar's top padding and the bottom inset
            // becomes the log list's bottom padding; all other padding is kept.
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                insetsCompat.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom
            )
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                insetsCompat.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets// 原样返回
        }

        binding.toolbar.setupWithNavController(navController)

        binding.tvToHouseManager.setOnClickListener {
            HHomeFragment.navigate(navController)
        }

        binding.viewPager2.offscreenPageLimit = 3
        // ViewPager2's first child is its internal RecyclerView. Turning off clipping, with three
        // offscreen pages, lets neighbouring cards draw beside the current one.
        val recyclerView: RecyclerView = binding.viewPager2.getChildAt(0) as RecyclerView
        recyclerView.clipChildren = false
        binding.viewPager2.setPageTransformer { page, position ->
            val scale = 1f - abs(position) * 0.07643312f
            page.scaleX = scale
            page.scaleY = scale
        }
        binding.viewPager2.adapter = propertyAdapter
        binding.recyclerView.adapter = subAdapter
        binding.recyclerView.addItemDecoration(HLogItemDecoration())
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // peek returns null for a placeholder or out-of-range position, and then no log
                // list is loaded.
                val h1228 = propertyAdapter.peek(position) ?: return
                val id = h1228.id ?: return
                // Each page change starts a new collection and cancels the previous one.
                get1228LogList(id)
            }
        })
        propertyAdapter.addOnPagesUpdatedListener {
            // This runs after every page update, refreshes included. itemCount counts only the
            // items that survive the state filter, so a list holding nothing but filtered items
            // shows tvEmpty.
            val isVisible = propertyAdapter.itemCount > 0
            binding.tvEmpty.isVisible = !isVisible
            binding.tvTitle.isVisible = isVisible
            binding.ivIndicator.isVisible = isVisible
            binding.recyclerView.isVisible = isVisible
        }

        subAdapter.addOnPagesUpdatedListener {
            // Each new set of log pages, whether from a new card or a refresh, scrolls the list
            // back to the top.
            binding.recyclerView.scrollToPosition(0)
        }

        get1228PropertyList() // 获取资产列表
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is cleared; both adapters are fields and outlive the view.
        _binding = null
    }

    // 获取资产列表
    private fun get1228PropertyList() {
        // For example, navigating with no id stores the argument as "null", which becomes ""; a
        // real id passes through unchanged.
        val propertyId: String = argId.takeUnless { it == "null" }.orEmpty()
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest abandons an in-progress submit when newer PagingData arrives. Items
            // whose state equals "130005" are removed before display.
            viewModel.propertyFlow(propertyId).collectLatest { data ->
                propertyAdapter.submitData(data.filter { it.state != "130005" })
            }
        }
    }

    private fun get1228LogList(assetsId: String) {
        // Cancelling first means only the last selected page's logs reach subAdapter; otherwise
        // submissions from two collections could interleave.
        logJob?.cancel()
        logJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.logFlow(assetsId).collectLatest { data ->
                subAdapter.submitData(data)
            }
        }
    }

    // 删除房屋ID
    private fun delete1228(id: String) {
        // The pager reloads on every emitted result, whether it is a success or a failure.
        viewModel.delete1228(id)
            .observe(viewLifecycleOwner) { result: Result<H1228> ->
                propertyAdapter.refresh()
            }
    }

    // 取消出售
    private fun cancelSale(id: String, reason: String) {
        // Reloads both the pager and the log list on any result.
        viewModel.cancelSale(id, reason)
            .observe(viewLifecycleOwner) { result: Result<Any> ->
                propertyAdapter.refresh()
                subAdapter.refresh()
            }
    }

    // 取消出租
    private fun cancelRent(id: String, reason: String) {
        // Reloads both adapters on any result, the same as cancelSale.
        viewModel.cancelRent(id, reason)
            .observe(viewLifecycleOwner) { result: Result<Any> ->
                propertyAdapter.refresh()
                subAdapter.refresh()
            }
    }

    // 出售挂盘  跳转详情
    private fun getSaleHouseId(assetsId: String) {
        viewModel.getSaleHouseId(assetsId)
            .observe(viewLifecycleOwner) { result: Result<House> ->
                result.onSuccess {
                    // Only a successful lookup navigates, passing the returned House id, which may
                    // be null, together with "0"; a failure does nothing.
                    HouseDetailFragment.navigate(
                        navController, it?.id, "0"
                    )
                }
            }
    }

    // 出租挂盘 跳转详情
    private fun getRentHouseId(assetsId: String) {
        viewModel.getRentHouseId(assetsId)
            .observe(viewLifecycleOwner) { result: Result<House> ->
                result.onSuccess {
                    // Rent listings open through WebRouter rather than HouseDetailFragment; a
                    // failure does nothing.
                    WebRouter.start1228RentDetail(navController, it?.id)
                }
            }
    }
}
