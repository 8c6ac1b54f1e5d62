/*
 * Shows the author header of a square detail entry (avatar, name, content, time and counters) from
 * the detail held by the CircleViewModel shared with the parent fragment. Every detailLiveData
 * emission goes through updateUI, which also caches the circle that the click handlers read.
 * Tapping the avatar opens that user's homepage. The follow button, shown only for certain isSelf
 * and masterSlaveRelation values, sends a follow request and posts a "refresh" result on success.
 */
package com.obvitra.house.ui.home.square.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.obvitra.house.databinding.ItemSquareDetailOwnerBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.square.homepage.HomepageFragment
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.CircleViewModel

@AndroidEntryPoint(Fragment::class)
class OwnerFragment : Hilt_OwnerFragment() {

    private var _binding: ItemSquareDetailOwnerBinding? = null
    private val binding get() = _binding!!

    private val viewModel: CircleViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val navController
        get() = findNavController()

    private val contentId: String get() = arguments?.getString("content_id") ?: arguments?.getString("id") ?: ""

    /**
     * The last circle passed to updateUI; it is null before the first emission, so early clicks
     * pass null ids or an empty ip.
     */
    private var circle: Circle? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ItemSquareDetailOwnerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            ivAvatar.setOnClickListener {
                // Uses the cached circle, so both arguments are null if no detail has arrived yet.
                HomepageFragment.navigate(navController, circle?.userId, circle?.ip)
            }

            ivFollow.setOnClickListener {
                follow(circle?.ip ?: "")
            }
        }

        getCircleDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateUI(circle: Circle?) {
        this.circle = circle
        binding.apply {
            // A null emission leaves every view unchanged, although the cached circle was just
            // reset to null above.
            circle?.let {
                // Visible only when both fields equal "0"; any other value, null included, hides
                // the button.
                ivFollow.visibility = if ("0" == it.isSelf && "0" == it.masterSlaveRelation)
                    View.VISIBLE else View.GONE
                Glide.with(ivAvatar).load(it.imageUrl).circleCrop().into(ivAvatar)
                // INVISIBLE rather than GONE keeps the badge's space, so the name does not shift.
                ivVstate.visibility = if ("1" == it.vstate) View.VISIBLE else View.INVISIBLE
                tvName.text = it.masterName
                tvContent.text = it.content
                tvTime.text = it.createTime
                tvViewsNum.text = it.browseNum
                tvLikeNum.text = it.likeNum
                tvCommentNum.text = it.commentNum
                tvLikeNum.isSelected = "1" == it.isLike
            }
        }
    }

    /**
     * 关注
     * userIp 被关注的用户ip
     */
    private fun follow(userIp: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        // The follow button stays visible after success until detailLiveData emits again and
        // updateUI re-evaluates it.
        viewModel.follow(userIp).observe(viewLifecycleOwner) {
            if (it?.isSuccess == true) {
                ToastUtils.showShort("关注成功")
                //更新UI
                setFragmentResult("refresh", bundleOf())
            }
        }
    }

    private fun getCircleDetails() {
        // Tied to the view lifecycle, so updates stop before onDestroyView nulls the binding.
        viewModel.detailLiveData.observe(viewLifecycleOwner, Observer {
            updateUI(it)
        })
    }
}
