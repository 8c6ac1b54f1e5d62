/*
 * Shows the detail screen for a plain-text post and hosts three child fragments: owner, comment
 * list and add-comment. The post is reloaded through CircleViewModel on every resume and whenever
 * a child fragment sets a "refresh" result. The loaded post is stored in detailLiveData, and
 * getCircle reads it back so the more menu can decide which options to show and which id to
 * delete. The comment count bar follows the view model's totalCommentNum.
 */
package com.obvitra.house.ui.home.square.detail.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareDetailTextBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.home.square.detail.AddCommentFragment
import com.obvitra.house.ui.home.square.detail.CirclePop
import com.obvitra.house.ui.home.square.detail.OwnerFragment
import com.obvitra.house.ui.home.square.detail.comment.CommentListFragment
import com.obvitra.house.ui.home.square.report.ReportFragment
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.CircleViewModel

/**
 * 详情-纯文本
 */
@AndroidEntryPoint(Fragment::class)
class TextFragment : Hilt_TextFragment() {

    private var _binding: FragmentSquareDetailTextBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<CircleViewModel>()
    /**
     * Prefers the "content_id" argument and falls back to "id", so either argument name opens the
     * same post.
     */
    private fun getContentId() =
        arguments?.getString("content_id") ?: arguments?.getString("id") ?: ""
    /**
     * Null until the first detail load posts a value, so before then the menu treats the post as
     * not the user's own.
     */
    private fun getCircle(): Circle? = viewModel.detailLiveData.value
    private fun getNavController() = findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Children post "refresh" on childFragmentManager to trigger a reload; registering in
        // onCreate keeps the listener across view recreation.
        childFragmentManager.setFragmentResultListener(
            "refresh",
            this
        ) { _, _ ->
            getCircleDetails()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareDetailTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Children are added only on first creation because the child fragment manager restores
        // them after recreation, and adding them again would duplicate them. commitNow attaches
        // them synchronously, and each child receives this fragment's arguments.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.owner_fragment,
                    OwnerFragment::class.java, arguments, "OwnerFragment"
                )
                .add(
                    R.id.comment_fragment,
                    CommentListFragment::class.java,
                    arguments,
                    "CommentFragment"
                )
                .add(
                    R.id.add_comment_fragment,
                    AddCommentFragment::class.java,
                    arguments,
                    "AddCommentFragment"
                )
                .setReorderingAllowed(true)
                .commitNow()
        }

        //window inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.updatePadding(top = top)
            insets
        }
        // The app bar takes the top system bar inset and the root takes the bottom one, so content
        // clears both bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(bottom = bottom)
            insets
        }

        val toolbar = binding.toolbar
        toolbar.setupWithNavController(getNavController())

        // 更多：举报/删除
        binding.ivMore.setOnClickListener {
            // When isSelf is "1" the popup is shown in its own-post mode; the click handler then
            // compares the chosen item's text to pick an action.
            CirclePop.showPop(
                it.context,
                it,
                "1" == getCircle()?.isSelf
            ) { parent, _, position, _ ->
                val item =
                    parent.adapter.getItem(position)
                if ("举报" == item.toString()) {
                    ReportFragment.navigate(getNavController(), getContentId(), "0")
                } else if ("删除" == item.toString()) {
                    deleteCircle(getCircle()?.id ?: "", "1")
                }
            }
        }


        // 布局完成后，将头部最小高度设为评论数栏的高度
        val viewBinding = binding
        viewBinding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (v == null) return
                // Runs once, on the first layout with a positive height. It sets the header's
                // minimum height to the comment count bar's height, so a collapsing header stops
                // at that bar.
                if (v.height > 0) {
                    v.removeOnLayoutChangeListener(this)
                    viewBinding.layoutHeader.minimumHeight = viewBinding.layoutCommentNum.height
                }
            }
        })

        getTotalCommentNum()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so returning from another screen such as report or login shows
        // fresh data.
        getCircleDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 获取总回复数
     */
    private fun getTotalCommentNum() {
        viewModel.totalCommentNum.observe(viewLifecycleOwner) {
            binding.tvCommentCount.text = it
        }
    }

    /**
     * 删除帖子
     */
    private fun deleteCircle(circleId: String, type: String) {
        // A logged-out user is sent to login and nothing is deleted.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(getNavController())
            return
        }

        // A successful delete shows a toast and leaves the screen; a failed result does nothing
        // visible.
        viewModel.deleteCircle(circleId, type).observe(viewLifecycleOwner) {
            if (it?.isSuccess == true) {
                ToastUtils.showShort("删除成功")
                getNavController().navigateUp()
            }
        }
    }

    /**
     * 获取详情数据
     */
    private fun getCircleDetails() {
        // Each call observes a new LiveData. getOrNull turns a failed result into null, which
        // clears the stored post, and postValue delivers it asynchronously.
        viewModel.getCommentContentDetails(getContentId())
            .observe(viewLifecycleOwner) {
                viewModel.detailLiveData.postValue(it?.getOrNull())
            }
    }
}
