/*
 * Builds a user's profile page from three lists stacked in one RecyclerView: a profile header, the
 * user's houses and the user's posts. onViewCreated sets up insets, the toolbar and a "more" menu
 * for report and block, creates the adapters and then starts three loads keyed by the "user_id"
 * and "user_ip" arguments. LiveData results fill the header and house adapters, and a paging flow
 * fills the post adapter. onClick finds the clicked view holder and either follows or unfollows,
 * or navigates to a detail page; follow and unfollow reload the header so it shows the new
 * relation.
 */
package com.obvitra.house.ui.home.square.friend

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.databinding.ActivityFriendCircleBinding
import com.obvitra.house.ui.home.square.detail.CircleDetailFragment
import com.obvitra.house.ui.home.square.report.ReportFragment
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.VHHouse
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.viewmodel.old.CircleViewModel
import jetpack.aac.viewmodel.old.UserViewModel
import kotlinx.coroutines.flow.collectLatest

@Deprecated(message = "use UserHomePageFragment")
@AndroidEntryPoint(Fragment::class)
class FriendCircleFragment : Hilt_FriendCircleFragment(), View.OnClickListener {

    private var _binding: ActivityFriendCircleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding: ActivityFriendCircleBinding
        get() = _binding!!

    private val circleViewModel by viewModels<CircleViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    private val userId: String
        get() {
            // A missing argument becomes an empty string, which is passed unchanged to the loads
            // and the report and block actions.
            return arguments?.getString("user_id") ?: ""
        }

    private val userIp: String
        get() {
            return arguments?.getString("user_ip") ?: ""
        }

    /**
     * The lateinit adapters are created in onViewCreated; touching them earlier throws.
     */
    private lateinit var friendCircleAdapter: FriendCircleAdapter

    private lateinit var userHouseAdapter: UserHouseAdapter

    lateinit var circleAdapter: CircleAdapter

    private val navController: NavController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ActivityFriendCircleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the app bar by the status bar height so the transparent toolbar sits below it.
        // Returning the insets unconsumed lets the root listener receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            v.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            insets
        }

        // Pads the root's bottom by the navigation bar height so the last list items are not
        // covered.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.updatePadding(
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            insets
        }

        binding.toolbar.setupWithNavController(navController)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)

        binding.tvMore.setOnClickListener {
            // The chosen menu entry is matched by its displayed text: the report entry navigates
            // with userId and type "2", the block entry calls addBlackList, and any other text
            // does nothing.
            TipOffsPop.showPop(it.context, it) { adapterView, view, pos, _ ->
                when (adapterView.adapter.getItem(pos).toString()) {
                    "举报" -> {
                        //举报
                        ReportFragment.navigate(navController, userId, "2")
                    }
                    "拉黑" -> {
                        //拉黑
                        addBlackList(userId)
                    }
                    else -> {}
                }
            }
        }

        friendCircleAdapter = FriendCircleAdapter(this)
        userHouseAdapter = UserHouseAdapter(this)
        circleAdapter = CircleAdapter(this)
        // The order of the adapters sets the order on screen: header first, then houses, then
        // posts.
        binding.recyclerView.adapter = ConcatAdapter(friendCircleAdapter, userHouseAdapter, circleAdapter)
        binding.recyclerView.addItemDecoration(IDCircle())
        binding.recyclerView.addItemDecoration(IDHouse())
        binding.recyclerView.addItemDecoration(IDFriendCircle())

        getCircleUserInfo(userId)
        getHouseList(userId)
        // Posts are fetched by user_ip with an empty channel, while the header and houses use
        // user_id.
        getCircleList("", userIp)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(v: View?) {
        // Clicks from a null view or a view with no context are ignored.
        if (v?.context == null)
            return

        // Resolves the holder whose itemView contains v; a null result falls to the empty else
        // branch.
        when (val viewHolder = binding.recyclerView.findContainingViewHolder(v)) {
            is VHFriendCircle -> {
                // Each row stores its data object in the itemView tag; a missing or mismatched tag
                // ends the click silently.
                val user = viewHolder.itemView.tag as? User ?: return
                when (v) {
                    viewHolder.tvChat -> {

                    }
                    viewHolder.tvFollow -> {
                        // A relationType of "0" sends follow; any other value, including null,
                        // sends unFollow. A null userIp throws here.
                        if ("0" == user.relationType) {
                            follow(user.userIp!!)
                        } else {
                            unFollow(user.userIp!!)
                        }
                    }
                    else -> {}
                }
            }
            is VHHouse -> {
                val house = viewHolder.itemView.tag as? House ?: return
                //跳转至不同平台详情页
                HouseDetailFragment.navigate(navController, house.houseId, house.origin)
            }
            is VHCircle -> {
                val circle = viewHolder.itemView.tag as? Circle ?: return
                //跳转至内容详情页
                CircleDetailFragment.navigate(findNavController(), circle.id, circle.type)
            }
            else -> {}
        }
    }

    /**
     * Also called after a follow change, so each call observes a fresh request tied to the view
     * lifecycle.
     */
    private fun getCircleUserInfo(userId: String) {
        circleViewModel.getCircleUserInfo(userId)
                .observe(viewLifecycleOwner) {
                    if (it?.isSuccess == true) {
                        // The "more" menu shows only when isSelf is "0", so it stays hidden on the
                        // viewer's own page.
                        binding.tvMore.visibility = if (it.getOrNull()?.isSelf == "0") {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // Safe to unwrap here because isSuccess was checked just above.
                        friendCircleAdapter.updateUI(it.getOrNull()!!)
                    }
                }
    }

    private fun getHouseList(userId: String) {
        circleViewModel.getHouseList(userId)
                .observe(viewLifecycleOwner) {
                    if (it?.isSuccess == true) {
                        // Null entries are dropped before the list reaches the adapter.
                        userHouseAdapter.updateUI(it.getOrNull()!!.filterNotNull())
                    }
                }
    }

    private fun getCircleList(channel: String, userIp: String) {
        // Collection starts once the view lifecycle is created and is cancelled with it.
        // collectLatest drops an unfinished submitData call when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            circleViewModel.getCircleList(channel, userIp)
                .collectLatest {
                    circleAdapter.submitData(it)
                }
        }
    }

    private fun addBlackList(userId: String) {
        userViewModel.addBlackList(userId)
            .observe(viewLifecycleOwner) {
                // Only success shows a toast; a failure gives no feedback.
                if (it.isSuccess) {
                    ToastUtils.showShort("拉黑成功")
                }
            }
    }

    private fun follow(userIp: String) {
        circleViewModel.follow(userIp)
                .observe(viewLifecycleOwner) {
                    if (it?.isSuccess == true) {
                        ToastUtils.showShort("关注成功")
                        // Reloads the header so the follow button reflects the new relation.
                        getCircleUserInfo(userId)
                    }
                }
    }

    private fun unFollow(userIp: String) {
        circleViewModel.unFollow(userIp)
                .observe(viewLifecycleOwner) {
                    if (it?.isSuccess == true) {
                        ToastUtils.showShort("取消关注成功")
                        getCircleUserInfo(userId)
                    }
                }
    }
}
