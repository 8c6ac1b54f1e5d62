/*
 * Shows another user's profile page, reading the user's uid and uip from the fragment arguments
 * that navigate packs into a deep-link query. On view creation it fetches the user through
 * CircleViewModel, and each result goes to updateUI, which fills the header, the follow button and
 * the stored user. Window-inset listeners pad the bars, and an app-bar offset listener fades the
 * toolbar in as the header scrolls away. Follow, unfollow and block each observe a view-model
 * LiveData, and a successful follow change fetches the user again so the button label is redrawn.
 */
package com.obvitra.house.ui.my.homepage

import android.graphics.Color
import androidx.fragment.app.Fragment
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentUserHomePageBinding
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.home.square.friend.TipOffsPop
import com.obvitra.house.ui.home.square.report.ReportFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.viewmodel.old.CircleViewModel
import jetpack.aac.viewmodel.old.UserViewModel

@AndroidEntryPoint(Fragment::class)
class UserHomePageFragment : Hilt_UserHomePageFragment() {
    companion object {
        /**
         * Builds the route from a string resource with uid and uip as an already-encoded query,
         * and navigates only if the graph declares a matching deep link; otherwise the call does
         * nothing.
         */
        fun navigate(navController: NavController, uid: String, uip: String) {
            val query = "uid=$uid&uip=$uip"
            val route = navController.context.resources.getString(R.string.route_user_homepage)
            val deepLink = Uri.parse(NavDestination.createRoute(route)).buildUpon()
                .encodedQuery(query)
                .build()
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, navOptions)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if used outside that
     * window.
     */
    private var _binding: FragmentUserHomePageBinding? = null
    /**
     * Holds the last loaded user and stays null until the first fetch returns; the follow click
     * reads it.
     */
    private var user: User? = null
    private val circleViewModel: CircleViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val binding get() = _binding!!

    private val userIp get() = arguments?.getString("uip") ?: ""

    private val navController: NavController get() = findNavController()

    /**
     * Falls back to an empty string when the argument is missing, and that empty id is still sent
     * to the fetch.
     */
    private val userId get() = arguments?.getString("uid") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserHomePageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top system-bar inset becomes both the title's top margin and the toolbar's top
        // padding, so both clear the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = statusBarHeight
                binding.tvTitle.layoutParams = it
            }

            binding.toolbar.updatePadding(top = statusBarHeight)
            binding.root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(bottom = navigationBarHeight)
            insets
        }

        // Lets the navigation controller drive the toolbar's back icon and navigation.
        binding.toolbar.setupWithNavController(navController)
        binding.ivMore.isGone = true
        binding.ivMore.setOnClickListener {
            // Items are matched by their display text: the report item opens ReportFragment for
            // this uid with type "2", and the block item calls addBlackList.
            TipOffsPop.showPop(it.context, it) { parent, _, position, _ ->
                if ("举报" == parent.adapter.getItem(position).toString()) {
                    ReportFragment.navigate(navController, userId, "2")
                } else if ("拉黑" == parent.adapter.getItem(position).toString()) {
                    addBlackList(userId)
                }
            }
        }

        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses.
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val offset = -verticalOffset.toFloat()
            val totalRange = binding.toolbar.height

            // Toolbar fades in as the header scrolls away
            val percentage = minOf(offset * 255 / totalRange, 255f)
            binding.toolbar.setBackgroundColor(Color.argb(percentage.toInt(), 255, 255, 255))
            // While the header has scrolled less than one toolbar height, the mask icons and
            // transparent titles are kept; past that, the black title and plain icons are shown.
            if (binding.toolbar.height + verticalOffset > 0) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_house_detail_back)
                binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
                binding.tvTitle.setTextColor(Color.TRANSPARENT)
                binding.ivMore.setImageResource(R.drawable.ic_circle_more_mask)
            } else {
                binding.toolbar.setNavigationIcon(R.drawable.ic_on_back_pressed)
                binding.toolbar.setTitleTextColor(Color.BLACK)
                binding.tvTitle.setTextColor(Color.BLACK)
                binding.ivMore.setImageResource(R.drawable.ic_circle_more)
            }
        }

        binding.tvFollow.setOnClickListener {
            if (user == null) return@setOnClickListener
            // relationType "0" leads to follow and anything else to unfollow, and both calls take
            // userIp, not the uid.
            if ("0" == user!!.relationType) {
                follow(user!!.userIp!!)
            } else {
                unFollow(user!!.userIp!!)
            }
        }

        // Tab labels are taken by pager position, so positions 0 and 1 get these two titles.
        val list = arrayOf("在售房源", "圈子内容")
        // Swiping is turned off, so pages change only when a tab is tapped.
        binding.viewPager2.isUserInputEnabled = false
        binding.viewPager2.adapter = CategoryAdapter(this)
        // autoRefresh is true and smoothScroll is false, so a tab tap jumps straight to its page.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2,
            true,
            false
        ) { tab, position ->
            tab.text = list[position]
        }.attach()

        // Runs on every view creation, so returning to this page loads the user again.
        getUserInfo(userId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null user, such as after a failed fetch, still gets the button backgrounds, but all text
     * and visibility from earlier calls is left as it was.
     */
    private fun updateUI(user: User?) {
        this.user = user

        val bg1 = GradientDrawable()
        bg1.cornerRadius = SizeUtils.dp2px(5f).toFloat()
        bg1.setStroke(SizeUtils.dp2px(0.5f), Color.parseColor("#0170C6"))
        binding.tvChat.background = bg1

        val bg2 = GradientDrawable()
        bg2.cornerRadius = SizeUtils.dp2px(5f).toFloat()
        bg2.setStroke(SizeUtils.dp2px(0.5f), Color.parseColor("#999999"))
        binding.tvFollow.background = bg2

        if (user != null) {
            binding.tvTitle.text = user.nickName ?: " "
            binding.toolbar.title = user.nickName ?: " "
            binding.ivMore.isVisible = user.isSelf == "0"
            binding.ivMore.isGone = true

            Glide.with(binding.ivAvatar)
                .load(user.imageUrl)
                .circleCrop()
                .into(binding.ivAvatar)

            binding.ivVState.isVisible = user.vstate == "1"
            binding.tvName.text = user.nickName ?: ""
            binding.tvDescribe.text = user.introduction
            binding.tvIp.text = "ID:${user.userIp}"
            // Each part is added only when present; for example sex "男", age 25 and focusNum 10
            // give "男 25岁 10人关注".
            binding.tvInfo.text = buildString {
                if (user.sex != null) {
                    append(user.sex)
                    append(" ")
                }

                if (user.age != null) {
                    append(user.age)
                    append("岁")
                    append(" ")
                }

                if (user.focusNum != null) {
                    append(user.focusNum)
                    append("人关注")
                }
            }

            // isSelf "1" hides chat and follow; otherwise follow shows "关注" when relationType is
            // "0" and "取消关注" for any other value.
            if (user.isSelf == "1") {
                binding.tvChat.isGone = true
                binding.tvFollow.isGone = true
            } else {
                binding.tvChat.isVisible = true
                binding.tvFollow.isVisible = true
                if ("0" == user.relationType) {
                    binding.tvFollow.text = "关注"
                } else {
                    binding.tvFollow.text = "取消关注"
                }
            }
        }
        binding.tvChat.isGone = true
    }

    /**
     * Each call observes a new LiveData; a null emission or a failed result passes null on to
     * updateUI.
     */
    private fun getUserInfo(userId: String) {
        circleViewModel.getCircleUserInfo(userId)
            .observe(viewLifecycleOwner) {
                updateUI(it?.getOrNull())
            }
    }

    /**
     * A toast shows only on success; a failure produces no message.
     */
    private fun addBlackList(userId: String) {
        userViewModel.addBlackList(userId).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showShort("拉黑成功")
            }
        }
    }

    /**
     * On success the profile is fetched again by uid, so updateUI sets the new relationType and
     * the button label.
     */
    private fun follow(userIp: String) {
        circleViewModel.follow(userIp).observe(viewLifecycleOwner) {
            if (it?.isSuccess == true) {
                ToastUtils.showShort("关注成功")
                getUserInfo(userId)
            }
        }
    }

    /**
     * Same as follow but for unfollowing; only a success shows a toast and triggers the fetch.
     */
    private fun unFollow(userIp: String) {
        circleViewModel.unFollow(userIp).observe(viewLifecycleOwner) {
            if (it?.isSuccess == true) {
                ToastUtils.showShort("取消关注成功")
                getUserInfo(userId)
            }
        }
    }
}
