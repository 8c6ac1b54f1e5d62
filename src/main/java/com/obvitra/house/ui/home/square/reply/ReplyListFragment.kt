/*
 * Shows a paged list of replies for one comment and handles clicks on each reply, sharing its
 * CircleViewModel with the parent fragment. In onViewCreated it registers a load-state listener,
 * attaches the adapter, observes the view model's reply details and input-area height, and then
 * starts collecting paging data. Adapter clicks lead to profile navigation, deleting, replying
 * through the parent, or toggling a like. Delete and like actions need a login, and on success
 * they post an empty "refresh" fragment result. After each load, the listener publishes a count
 * text to totalReplyNum and shows or hides the empty view.
 */
package com.obvitra.house.ui.home.square.reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareDetailReplyListBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.square.homepage.HomepageFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.CircleViewModel
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class ReplyListFragment : Hilt_ReplyListFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so using binding outside that window
     * throws.
     */
    private var _binding: FragmentSquareDetailReplyListBinding? = null
    private val binding: FragmentSquareDetailReplyListBinding
        get() = _binding!!

    private val navController: NavController get() = findNavController()
    /**
     * Prefers the "comment_id" argument, then "id", and falls back to an empty string when neither
     * is present.
     */
    private val commentId get() = arguments?.getString("comment_id") ?: arguments?.getString("id") ?: ""

    /**
     * Scoped to the parent fragment, so this list and its parent share one view model instance;
     * requireParentFragment throws if there is no parent.
     */
    private val viewModel by viewModels<CircleViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * A user who is not logged in is sent to login and nothing is deleted. Any non-success result
     * is ignored without feedback.
     */
    private fun deleteReply(id: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.deleteCommentReply(id).observe(viewLifecycleOwner, Observer {
            if (it?.isSuccess == true) {
                ToastUtils.showShort("删除成功")
                setFragmentResult("refresh", bundleOf())
            }
        })
    }

    /**
     * Called with type "5" from the adapter. Follows the same login-gate and refresh-result
     * pattern as deleteReply.
     */
    private fun like(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.like(contentId, type).observe(viewLifecycleOwner, Observer {
            if (it?.isSuccess == true) {
                ToastUtils.showShort("点赞成功")
                setFragmentResult("refresh", bundleOf())
            }
        })
    }

    private fun unLike(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.unLike(contentId, type).observe(viewLifecycleOwner, Observer {
            if (it?.isSuccess == true) {
                ToastUtils.showShort("取消点赞成功")
                setFragmentResult("refresh", bundleOf())
            }
        })
    }

    /**
     * The callback finds the reply from the clicked view's holder, because the view itself carries
     * no data.
     */
    internal val replyAdapter = ReplyAdapter { v ->
        val holder = binding.recyclerView.findContainingViewHolder(v) ?: return@ReplyAdapter
        val pos = holder.bindingAdapterPosition
        // Skips clicks on a holder that is being removed or rebound, whose position is no longer
        // valid.
        if (pos == RecyclerView.NO_POSITION) return@ReplyAdapter
        val comment = (holder.bindingAdapter as ReplyAdapter).snapshot().items[pos]
        when (v.id) {
            R.id.iv_avatar -> {
                // Opens the mentioned user's page when atUserId is set, otherwise the page of the
                // reply's author.
                HomepageFragment.navigate(
                    navController,
                    comment.atUserId ?: comment.userId,
                    comment.atUserIp ?: comment.userIp
                )
            }
            R.id.tv_delete -> {
                deleteReply(comment.id ?: "")
            }
            R.id.tv_content -> {
                (parentFragment as? ReplyDetailFragment)?.showPublishKeyboard(comment)
            }
            R.id.iv_like -> {
                // An isLike of "1" means the reply is already liked, so a tap removes the like;
                // any other value adds one.
                if ("1" == comment.isLike) unLike(comment.id ?: "", "5")
                else like(comment.id ?: "", "5")
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareDetailReplyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun getReplyList() {
        // Started from the view's lifecycleScope, so collection ends with the view and a recreated
        // view starts a single new collector while submitData keeps the same adapter.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getReplyList(commentId).collectLatest {
                replyAdapter.submitData(it)
            }
        }
    }

    /**
     * Ignores refresh-in-progress states. The count comes from the first item's extend field: for
     * example, "12" gives "(12条)", and an empty list gives "(0条)".
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = listener@{
            if (it.refresh is LoadState.Loading) return@listener
            val numText = "(${replyAdapter.snapshot().firstOrNull()?.extend ?: "0"}条)"
            viewModel.totalReplyNum.postValue(numText)
            binding.tvEmpty.isVisible = replyAdapter.snapshot().items.isEmpty()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is a fragment field that outlives the view, so this listener must be removed
        // in onDestroyView.
        replyAdapter.addLoadStateListener(loadStateListener)
        binding.recyclerView.adapter = replyAdapter
        getReplyDetails()
        getReplyList()
    }


    override fun onDestroyView() {
        // Removed before the binding is cleared, because the listener writes to binding.tvEmpty.
        replyAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
        _binding = null
    }

    private fun getReplyDetails() {
        // Any new reply-detail value reloads the list from its paging source.
        viewModel.replyDetailLiveData.observe(viewLifecycleOwner) {
            replyAdapter.refresh()
        }
        // Applies the reported input-area height as bottom padding on the list.
        viewModel.publishHeight.observe(viewLifecycleOwner) { height ->
            binding.recyclerView.updatePadding(bottom = height)
        }
    }
}
