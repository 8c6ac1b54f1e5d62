/*
 * Shows the paged comments of one square post inside a parent fragment and shares CircleViewModel
 * with that parent. onViewCreated adds a load-state listener, attaches the adapter, observes the
 * detail and publishHeight data and starts collecting paging data for the content id. One adapter
 * click callback routes each tapped child view to a profile, to reply detail, or to a delete, like
 * or unlike request. Each of these requests first checks login and on success posts a "refresh"
 * fragment result with an empty bundle. The list reloads on every resume and each time the detail
 * data emits.
 */
package com.obvitra.house.ui.home.square.detail.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareDetailCommentBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.home.square.reply.ReplyDetailFragment
import com.obvitra.house.ui.square.homepage.HomepageFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.CircleViewModel
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class CommentListFragment : Hilt_CommentListFragment() {

    private var _binding: FragmentSquareDetailCommentBinding? = null
    private val binding: FragmentSquareDetailCommentBinding
        get() = _binding!!

    private val navController: NavController get() = findNavController()

    /**
     * Scoped to the parent fragment, so totalCommentNum, detailLiveData and publishHeight are
     * shared with it; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: CircleViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Tries content_id, then id, and gives an empty string if neither is present.
     */
    private val contentId: String
        get() = arguments?.getString("content_id")
            ?: arguments?.getString("id") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareDetailCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Acts on each load-state change except while a refresh is loading.
        commentAdapter.addLoadStateListener {
            if (it.refresh !is LoadState.Loading) {
                // The total comes from the first loaded item's extend field, not from the number
                // of items loaded: extend "25" gives "(25条)", and an empty list or a null extend
                // gives "(0条)".
                val totalCommentNum = "(${commentAdapter.snapshot().firstOrNull()?.extend ?: "0"}条)"
                viewModel.totalCommentNum.postValue(totalCommentNum)
                // The empty-state text is visible only when the snapshot holds no items.
                binding.tvEmpty.visibility =
                    if (commentAdapter.snapshot().items.isNotEmpty()) View.GONE else View.VISIBLE
            }
        }
        binding.recyclerView.adapter = commentAdapter
        // Observers are registered before the paging collection starts.
        getCircleDetails()
        getCommentList()
    }


    /**
     * 评论 适配器
     */
    internal val commentAdapter: CommentAdapter =
        CommentAdapter { view -> // view 是被点击的View，根据View的id来区分点了哪个位置
            // 怎么根据View,获取当前位置的 ViewHolder
            binding.recyclerView.findContainingViewHolder(view)?.let { holder ->
                holder.takeIf {
                    // Clicks on a row without a valid adapter position, such as one being removed,
                    // are ignored.
                    it.bindingAdapterPosition != RecyclerView.NO_POSITION
                } ?: return@CommentAdapter
                val position = holder.bindingAdapterPosition
                // 获取当前位置的item数据
                val item = (holder.bindingAdapter as CommentAdapter).snapshot().items[position]

                // Tapping the row itself or any unlisted view opens reply detail, while
                // tv_comment_num does nothing.
                when (view.id) {
                    // 头像点击事件
                    R.id.iv_avatar -> {
                        HomepageFragment.navigate(navController, item.userId, item.userIp)
                    }

                    // 评论列表
                    R.id.reply_list -> {
                        ReplyDetailFragment.navigate(navController, item.id)
                    }

                    // 删除
                    R.id.tv_delete -> {
                        // A null item id is sent as an empty string.
                        deleteComment(item.id ?: "")
                    }

                    // 点赞
                    R.id.tv_like_num -> {
                        // isLike equal to "1" means the comment is already liked, so the tap
                        // removes the like; any other value adds one.
                        if("1" == item.isLike){//已点赞状态
                            unLike(item.id ?: "", type = "4")
                        }else{
                            like(item.id ?: "", type = "4")
                        }
                    }

                    // 评论
                    R.id.tv_comment_num -> {

                    }
                    // 其他位置点击跳转回复详情
                    else -> {
                        ReplyDetailFragment.navigate(navController, item.id)
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Reloads the comments each time the fragment resumes, for example when returning from
        // reply detail.
        commentAdapter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 删除评论
     */
    private fun deleteComment(id: String) {
        // When the user is not logged in, the login screen opens and no request is sent.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        // Each call makes a new LiveData and observes it through the view lifecycle, so the
        // observer is dropped when the view is destroyed.
        viewModel.deleteCommentContent(id)
            .observe(viewLifecycleOwner) { resource ->
                // 删除成功,刷新评论列表
                if (resource?.isSuccess == true) {
                    ToastUtils.showShort("删除成功")
                    // No reload happens here; the list is refreshed only by whoever listens for
                    // the "refresh" result, or on the next resume.
                    setFragmentResult("refresh", bundleOf())
                }
            }
    }

    /**
     * 点赞
     */
    private fun like(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.like(contentId, type).observe(viewLifecycleOwner) { resource ->
            if (resource?.isSuccess == true) {
                ToastUtils.showShort("点赞成功")
                setFragmentResult("refresh", bundleOf())
            }
        }
    }

    /**
     * 取消点赞
     */
    private fun unLike(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            // Uses the same controller as the navController property, looked up directly.
            LoginHelper.login(findNavController())
            return
        }
        viewModel.unLike(contentId, type).observe(viewLifecycleOwner) { resource ->
            if (resource?.isSuccess == true) {
                ToastUtils.showShort("取消点赞成功")
                setFragmentResult("refresh", bundleOf())
            }
        }
    }

    /**
     * 获取评论列表
     */
    private fun getCommentList() {
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives, and the
        // collection stops with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getCommentList(contentId).collectLatest {
                commentAdapter.submitData(it)
            }
        }
    }

    /**
     * 获取圈子详情
     */
    private fun getCircleDetails() {
        viewModel.detailLiveData.observe(viewLifecycleOwner) {
            // Each detail emission triggers a fresh load of the comments.
            commentAdapter.refresh()
        }
        viewModel.publishHeight.observe(viewLifecycleOwner) {
            // Only the bottom padding follows publishHeight; left, top and right stay as they are.
            binding.recyclerView
                .setPadding(
                    binding.recyclerView.paddingLeft,
                    binding.recyclerView.paddingTop,
                    binding.recyclerView.paddingRight,
                    it
                )
        }
    }

}
