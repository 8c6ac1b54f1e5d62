/*
 * Shows one comment with its replies: it loads the comment's details into a header, hosts the
 * reply list as a child fragment, and lets the user like or unlike the comment and post replies.
 * Every successful like, unlike or reply calls getReplyDetails again, which redraws the header and
 * posts the result into the view model. The like and avatar handlers read the comment back from
 * there. The input's hint decides whether a reply is top-level or aimed at one reply, and
 * showPublishKeyboard switches it to the aimed mode.
 */
package com.obvitra.house.ui.home.square.reply

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareDetailReplyDetailBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.square.homepage.HomepageFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Comment
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.CircleViewModel

@AndroidEntryPoint(Fragment::class)
class ReplyDetailFragment : Hilt_ReplyDetailFragment() {

    private val viewModel by viewModels<CircleViewModel>()

    private var _binding: FragmentSquareDetailReplyDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Tries the "comment_id" argument first (set by navigate's query), then "id", and falls back
     * to an empty string, so the requests below never receive null.
     */
    private val commentId get() = arguments?.getString("comment_id") ?: arguments?.getString(
        "id"
    ) ?: ""

    /**
     * Null until the first details response has been posted; handlers that use it then pass an
     * empty id or null user fields.
     */
    private val comment get() = viewModel.replyDetailLiveData.value

    private val navController: NavController get() = findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Child fragments can ask for a reload by setting a "refresh" result on this fragment's
        // child manager. It is registered in onCreate so it outlives view recreation.
        childFragmentManager.setFragmentResultListener(
            "refresh",
            this
        ) { _, _ -> getReplyDetails() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareDetailReplyDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a restored state the fragment manager already recreates the list, and adding it again
        // would duplicate it. The same arguments are forwarded so the list sees the same comment
        // id.
        if (savedInstanceState == null) {
            childFragmentManager.commitNow {
                add(R.id.reply_fragment, ReplyListFragment::class.java, arguments, "ReplyFragment")
                setReorderingAllowed(true)
            }
        }
        // Listeners below hold on to this binding instance
        val binding = binding
        // Pads the app bar by the status bar height and the root by the navigation bar height,
        // returning the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout)
        { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.updatePadding(top = top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root)
        { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(bottom = bottom)
            insets
        }
        binding.toolbar.setupWithNavController(navController)
        //当第一次布局完成后
        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                // The listener removes itself after the first layout with a positive height, so
                // the measurements below are taken once.
                v ?: return
                if (v.height <= 0) return
                v.removeOnLayoutChangeListener(this)
                // Keeps the header from shrinking below the reply-count row. The publish bar's
                // height is shared through the view model for other observers.
                binding.layoutHeader.minimumHeight = binding.layoutCommentNum.height
                viewModel.publishHeight.postValue(binding.layoutPublish.height)
            }
        })
        binding.ivAvatar.setOnClickListener {
            HomepageFragment.navigate(
                navController,
                comment?.userId,
                comment?.userIp
            )
        }
        binding.ivLike.setOnClickListener {
            // isLike equal to "1" means already liked, so the tap toggles. "4" is the content
            // type passed to both like and unLike.
            val isLike = "1" == comment?.isLike
            if (isLike) {
                unLike(comment?.id ?: "", "4")
            } else {
                like(comment?.id ?: "", "4")
            }
        }
        // Resets the hint to one without "@", so the next publish becomes a top-level reply.
        binding.layoutOwner.setOnClickListener {
            binding.etComment.hint = "请输入评论内容"
            binding.etComment.requestFocus()
            KeyboardUtils.showSoftInput(binding.etComment)
        }
        binding.tvPublish.setOnClickListener {
            if (binding.etComment.length() == 0) {
                ToastUtils.showShort("请输入评论")
                return@setOnClickListener
            }
            val hint = binding.etComment.hint
            // Chooses the reply mode from the hint. After showPublishKeyboard the hint reads "@"
            // plus a name and the tag holds that reply, so its id becomes parentId. Otherwise
            // parentId is "".
            if (hint.contains("@")) {
                val comment = binding.tvPublish.getTag() as? Comment
                reply(commentId, comment?.id ?: "", binding.etComment.text.toString())
            } else {
                reply(commentId, "", binding.etComment.text.toString())
            }
        }
        // Lifts the publish bar above the soft keyboard by setting its bottom margin to the
        // reported keyboard height. The listener is removed in onDestroyView.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height: Int ->
            val layoutParams = binding.layoutPublish.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = height
            binding.layoutPublish.layoutParams = layoutParams
        }
        getReplyDetails()
        getTotalReplyNum()
    }

    override fun onDestroyView() {
        // Unregisters while the activity window is still reachable and before the binding the
        // listener uses is cleared.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null result leaves the current header unchanged. The badge uses INVISIBLE, so it keeps its
     * space in the layout.
     */
    private fun updateUI(details: Comment?) {
        details ?: return
        Glide.with(binding.ivAvatar)
            .load(details.imageUrl)
            .circleCrop()
            .into(binding.ivAvatar)
        binding.ivVstate.visibility = if ("1" == details.vstate) View.VISIBLE else View.INVISIBLE
        binding.tvName.text = details.niceName
        binding.tvContent.text = details.commentContent
        binding.tvTime.text = details.commentTime
        binding.tvLikeNum.text = details.likeNum
        binding.ivLike.isSelected = details.isLike == "1"
    }

    /**
     * Puts the input into aimed-reply mode: the "@" hint and the tagged comment are what the
     * publish handler reads to set parentId.
     */
    fun showPublishKeyboard(comment: Comment?) {
        binding.etComment.requestFocus()
        KeyboardUtils.showSoftInput(binding.etComment)
        binding.etComment.hint = "@" + comment?.niceName
        binding.tvPublish.setTag(comment)
    }

    private fun getTotalReplyNum() {
        viewModel.totalReplyNum.observe(viewLifecycleOwner) { num: String? ->
            binding.tvReplyNum.text = num
        }
    }

    /**
     * Logged-out users are sent to login instead. Each call observes a fresh LiveData, and a
     * success reloads the details so the like icon and count update.
     */
    private fun like(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.like(contentId, type).observe(viewLifecycleOwner) { response ->
            if (response?.isSuccess == true) {
                ToastUtils.showShort("点赞成功")
                getReplyDetails()
            }
        }
    }

    private fun unLike(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.unLike(contentId, type).observe(viewLifecycleOwner) { response ->
            if (response?.isSuccess == true) {
                ToastUtils.showShort("取消点赞成功")
                getReplyDetails()
            }
        }
    }

    /**
     * On success it clears the text, restores the plain hint (ending aimed-reply mode), hides the
     * keyboard and reloads the details.
     */
    private fun reply(commentId: String, parentId: String, replyContent: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.commentReply(commentId, parentId, replyContent)
            .observe(viewLifecycleOwner) { response ->
                if (response?.isSuccess == true) {
                    ToastUtils.showShort("回复成功")
                    binding.etComment.getEditableText().clear()
                    binding.etComment.setHint("请输入评论内容")
                    binding.etComment.clearFocus()
                    KeyboardUtils.hideSoftInput(binding.etComment)
                    getReplyDetails()
                }
            }
    }

    /**
     * Each call observes a new request. A failed result becomes null, which updateUI ignores but
     * which is still posted, clearing the comment that the handlers read.
     */
    private fun getReplyDetails() {
        viewModel.getCommentReplyDetails(commentId).observe(viewLifecycleOwner) { details ->
            updateUI(details?.getOrNull())
            viewModel.replyDetailLiveData.postValue(details?.getOrNull())
        }
    }

    companion object {
        fun navigate(
            navController: NavController,
            commentId: String?
        ) {
            // A null id does nothing. For id 42 the query is "comment_id=42", set as already
            // encoded. Navigation happens only when the graph declares a matching deep link;
            // otherwise the call has no effect.
            commentId ?: return
            val query = "comment_id=${commentId}"
            val route = navController.context.resources.getString(R.string.route_square_reply_detail)
            val deepLink = Uri.parse(NavDestination.createRoute(route)).buildUpon()
                .encodedQuery(query)
                .build()
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }
}
