/*
 * Shows one user's card and, under it, tabs built from HomepageViewModel's categories.
 * onViewCreated wires the insets, toolbar and buttons, then collects the user and the category
 * list for as long as the view exists. updateUser redraws the whole card on each user it gets.
 * Follow, report and block each check login first. The binding lives only between onCreateView and
 * onDestroyView.
 */
package com.obvitra.house.ui.square.homepage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentUserHomePageBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.square.report.ReportFragment
import com.obvitra.house.ui.viewmodel.HomepageViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.UserApiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A user's page in the square: the user's card (avatar, name, introduction, ID, sex/age/follows),
 * follow and the more menu (report, block), over two tabs, the user's houses on sale and the
 * user's posts. Opened with the user's id (uid) and square id (uip).
 */
@AndroidEntryPoint(Fragment::class)
class HomepageFragment : Hilt_HomepageFragment() {

    companion object {
        /**
         * Report source "2" marks a user (a post is reported with its own source).
         */
        private const val REPORT_SOURCE_USER = "2"

        fun navigate(navController: NavController, uid: String?, uip: String?) {
            // Without the user's id the page has nothing to show.
            uid ?: return
            // A null uip becomes an empty value; for example, uid "7" with uip null gives
            // "user/homepage?uid=7&uip=".
            navController.navigate("user/homepage?uid=$uid&uip=${uip.orEmpty()}")
        }
    }

    private var _binding: FragmentUserHomePageBinding? = null
    /**
     * Throws if read outside the view's life.
     */
    private val binding get() = _binding!!

    private val viewModel: HomepageViewModel by viewModels()

    private val navController get() = findNavController()

    /**
     * Read from the arguments on each use; null when the route carried none.
     */
    private val uid get() = arguments?.getString("uid")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserHomePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status-bar inset pads the app bar, the navigation-bar inset the page.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }
        binding.toolbar.setupWithNavController(navController)
        // Transparent, so the app bar's own background shows through the toolbar.
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        // Chat with another user is not offered on this page.
        binding.tvChat.isVisible = false

        binding.tvFollow.setOnClickListener {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@setOnClickListener
            }
            // The view model's result message is shown as a toast.
            viewModel.follow { ToastUtils.showShort(it) }
        }
        binding.ivMore.setOnClickListener {
            // Login is checked when an item is picked, not when the pop opens.
            TipOffsPop.showPop(it.context, it) { adapterView, _, position, _ ->
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                    return@showPop
                }
                // Items are matched by their shown text, so these labels must equal the pop's
                // items; any other item does nothing.
                when (adapterView.adapter.getItem(position).toString()) {
                    "举报" -> ReportFragment.navigate(navController, uid, REPORT_SOURCE_USER)
                    "拉黑" -> viewModel.addBlackList { msg -> ToastUtils.showShort(msg) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps both collectors running from view creation to destruction, and
            // collectLatest lets a newer value cancel an update still running.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { viewModel.userUiState.collectLatest(::updateUser) }
                launch {
                    viewModel.categoryUiState.collectLatest { list ->
                        // The tabs are built once the categories are known.
                        if (list.isEmpty()) return@collectLatest
                        // Each non-empty list replaces the pager adapter and attaches a fresh
                        // mediator, so tabs and pages always come from the same list.
                        binding.viewPager2.adapter = CategoryFragmentStateAdapter(this@HomepageFragment, list)
                        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
                            tab.text = list[position]
                        }.attach()
                    }
                }
            }
        }
    }

    private fun updateUser(user: UserApiModel) {
        // Missing text fields show as empty rather than "null".
        Glide.with(binding.ivAvatar).load(user.imageUrl).circleCrop().into(binding.ivAvatar)
        binding.ivVState.isVisible = user.vstate == "1"
        binding.tvTitle.text = user.nickName.orEmpty()
        binding.tvName.text = user.nickName.orEmpty()
        binding.tvDescribe.text = user.introduction
        binding.tvIp.text = user.userIp?.let { "ID:$it" }.orEmpty()
        // Sex, age and follow count, each left out when unknown.
        binding.tvInfo.text = buildString {
            user.sex?.let { append(it).append(" ") }
            user.age?.let { append(it).append("岁").append(" ") }
            user.focusNum?.let { append(it).append("人关注") }
        }
        // The user's own page offers neither follow nor the more menu.
        val isSelf = user.isSelf == "1"
        // Both actions also need a userIp, so they stay hidden until a user with one has arrived.
        binding.tvFollow.isVisible = !isSelf && user.userIp != null
        binding.ivMore.isVisible = !isSelf && user.userIp != null
        // Only relationType "0" shows the follow label; any other value, null included, shows the
        // unfollow label.
        binding.tvFollow.text = if (user.relationType == "0") "关注" else "取消关注"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view tree isn't held; binding throws after this.
        _binding = null
    }
}
