/*
 * Shows one comment with a paged list of its replies, and lets a logged-in user like, delete,
 * reply to and publish replies. onViewCreated wires window insets, layout sizing, click handlers
 * and keyboard tracking, then starts two collectors: uiState fills the header or leaves the
 * screen, and the paging flow feeds ReplyListAdapter. After any change, the "refresh" key in the
 * previous back-stack entry's savedStateHandle is set so the page below reloads. The binding
 * exists only between onCreateView and onDestroyView, so late callbacks check _binding first.
 */
package com.obvitra.house.ui.square.detail2

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentSquareDetail2Binding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.square.homepage.HomepageFragment
import com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.CommentApiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Injection comes through the Hilt_ReplyDetailFragment base class that this annotation form pairs
 * with.
 */
@AndroidEntryPoint(Fragment::class)
class ReplyDetailFragment : Hilt_ReplyDetailFragment() {

    private val viewModel by viewModels<SquareDetail2ViewModel>()

    private var _binding: FragmentSquareDetail2Binding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView; code that may run
     * outside that window checks _binding instead.
     */
    private val binding get() = _binding!!

    private val navController get() = findNavController()

    /**
     * The adapter belongs to the fragment, not its view, so it survives view recreation;
     * onDestroyView detaches it from the RecyclerView. Delete and thumbs-up require login, and on
     * success they flag the previous entry to refresh.
     */
    private val replyListAdapter = ReplyListAdapter(
        onAvatarClick = {
            // 用户详情
            HomepageFragment.navigate(navController, it.userId, it.userIp)
        }, onDeleteClick = {
            if (!UserHelper.isLogged()) {
                // When not logged in, the user goes to login and the action is dropped, not
                // retried afterwards.
                LoginHelper.login(navController)
                return@ReplyListAdapter
            }
            viewModel.delete(it) { tips ->
                ToastUtils.showShort(tips)
                // 通知上层页面刷新
                navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
            }
        }, onThumbsUpClick = {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@ReplyListAdapter
            }
            viewModel.thumbsUp(it) { tips ->
                ToastUtils.showShort(tips)
                // 通知上层页面刷新
                navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
            }
        }, onNicknameClick = {
            // 被回复者详情
            HomepageFragment.navigate(navController, it.atUserId, it.atUserIp)
        }, onItemClick = {
            viewModel.onItemClick(it)
            showSoftInput()
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareDetail2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this entry's "refresh" flag one level further up, so a change reported by a page
        // opened from here also reaches the page below. If nothing was reported, null is written
        // there.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "refresh", navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("refresh")
        )
        // A child page reported a change, so the comment and replies reload; the flag is not
        // cleared afterwards.
        navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("refresh")?.let {
            if (it) {
                viewModel.refresh()
            }
        }
        // Listeners below keep this binding even after the view is destroyed
        val binding = this.binding
        // The top system-bar inset becomes toolbar top padding and the bottom inset becomes root
        // bottom padding, keeping the other paddings. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                binding.toolbar.run {
                    setPadding(paddingLeft, top, paddingRight, paddingBottom)
                }
                binding.root.run {
                    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
                }
            }
            insets
        }
        binding.toolbar
            .setupWithNavController(navController)

        // The placeholder takes the toolbar's height and the list gets bottom padding equal to the
        // publish bar's height. This keeps content clear of both bars, but their sizes are only
        // known after layout, so they are applied now or on the first layout pass.
        binding.root.run {
            if (isLaidOut && !isLayoutRequested) {
                binding.placeHolder.apply {
                    layoutParams = layoutParams.apply {
                        height = binding.toolbar.height
                    }
                }
                binding.recyclerView.run {
                    setPadding(
                        paddingLeft, paddingTop, paddingRight, binding.layoutPublish.height
                    )
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed at once so the sizing runs a single time.
                        view?.removeOnLayoutChangeListener(this)
                        binding.placeHolder.apply {
                            layoutParams = layoutParams.apply {
                                height = binding.toolbar.height
                            }
                        }
                        binding.recyclerView.run {
                            setPadding(
                                paddingLeft,
                                paddingTop,
                                paddingRight,
                                binding.layoutPublish.height
                            )
                        }
                    }
                })
            }
        }

        // Opens the profile of the header comment's author, read from the current uiState.
        binding.ivAvatar.setOnClickListener {
            val commentApiModel =
                viewModel.uiState.value.commentApiModel
            HomepageFragment.navigate(navController, commentApiModel.userId, commentApiModel.userIp)
        }

        binding.ivLike.setOnClickListener {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@setOnClickListener
            }
            // With no argument this likes the header comment, unlike the per-reply call in the
            // adapter.
            viewModel.thumbsUp {
                ToastUtils.showShort(it)
                // 通知上层页面刷新
                navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
            }
        }

        binding.layoutOwner.setOnClickListener {
            // Makes the header comment the reply target, then opens the keyboard with the hint for
            // that target.
            viewModel.onReplyClick()
            showSoftInput()
        }

        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit is pushed to the ViewModel so publish sends the latest text.
                viewModel.onValueChange(s.toString())
            }
        })

        binding.tvPublish.setOnClickListener {
            if (!UserHelper.isLogged()) {
                LoginHelper.login(navController)
                return@setOnClickListener
            }
            // Empty input is rejected here with a toast and never reaches the ViewModel.
            if (binding.etComment.length() == 0) {
                ToastUtils.showShort("请输入回复内容")
                return@setOnClickListener
            }
            viewModel.publish { tips, isReply ->
                ToastUtils.showShort(tips)
                hideSoftInput()
                if (isReply) {
                    // After a reply is published, this one-shot observer scrolls the list to
                    // position 0 on the next insertion and then unregisters itself.
                    val observer = object : RecyclerView.AdapterDataObserver() {
                        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                            binding.recyclerView.scrollToPosition(0)
                            replyListAdapter.unregisterAdapterDataObserver(this)
                        }
                    }
                    replyListAdapter.registerAdapterDataObserver(observer)
                }
                // 通知上层页面刷新
                navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
            }
        }
        // The keyboard height becomes the publish bar's bottom margin, lifting it above the
        // keyboard. A height of 0 means the keyboard closed, so the reply target resets and
        // hideSoftInput clears the typed text.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
            binding.layoutPublish.layoutParams = (binding.layoutPublish.layoutParams
                    as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = it
                if (bottomMargin == 0) {
                    viewModel.onReplyClick()
                    hideSoftInput()
                }
            }
        }

        binding.recyclerView.adapter = replyListAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collection running until the view is destroyed. Loading states are
            // filtered out, so only settled data reaches the UI.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.filter {
                    return@filter !it.loading
                }.collectLatest {
                    // Null or empty content is treated as a removed comment: the user is told and
                    // the screen is popped.
                    if (it.commentApiModel.commentContent.isNullOrEmpty()) {
                        ToastUtils.showShort("内容已失效")
                        navController.popBackStack()
                    } else {
                        updateUI(it.commentApiModel)
                        // The qualified binding is the fragment's getter; here it is the same
                        // instance as the captured local.
                        this@ReplyDetailFragment.binding.tvReplyNum.text = it.sum
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives.
            viewModel.flow.collectLatest {
                replyListAdapter.submitData(it)
            }
        }
    }

    override fun onDestroyView() {
        // Unregistered before super and before the binding is dropped, so the keyboard listener
        // can no longer touch the views.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
        // Detaching lets the long-lived adapter release the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * A null model leaves the header unchanged.
     */
    private fun updateUI(commentApiModel: CommentApiModel?) {
        binding.run {
            if (commentApiModel == null) {
                return@run
            }
            Glide.with(ivAvatar).load(commentApiModel.imageUrl).circleCrop().into(ivAvatar)
            // A vstate of "1" shows the badge; INVISIBLE keeps its space so the layout does not
            // shift.
            ivVstate.visibility = if ("1" == commentApiModel.vstate) View.VISIBLE
            else View.INVISIBLE
            tvName.text = commentApiModel.niceName
            tvContent.text = commentApiModel.commentContent
            tvTime.text = commentApiModel.commentTime
            tvLikeNum.text = commentApiModel.likeNum
            // An isLike of "1" puts the like icon in its selected state.
            ivLike.isSelected = "1" == commentApiModel.isLike
        }
    }

    private fun showSoftInput() {
        // Callbacks such as publish results can arrive after the view is gone, hence the guard.
        if (_binding == null) {
            return
        }
        KeyboardUtils.showSoftInput(binding.etComment)
        binding.etComment.requestFocus()
        // The hint is reread so it names the current reply target.
        binding.etComment.hint = viewModel.getHint()
    }

    fun hideSoftInput() {
        if (_binding == null) {
            return
        }
        KeyboardUtils.hideSoftInput(binding.etComment)
        binding.etComment.clearFocus()
        binding.etComment.hint = viewModel.getHint()
        // Closing the input also discards the typed text, so a draft is lost whenever the keyboard
        // hides.
        binding.etComment.editableText.clear()
    }

    companion object {
        fun navigate(navController: NavController, commentId: String?) {
            // A null id means no navigation at all.
            if (commentId == null) {
                return
            }
            val queryParams = "comment_id=$commentId"
            val uri = Uri.parse(
                NavDestination.createRoute(
                    navController.context.resources.getString(R.string.route_square_reply_detail)
                )
            )
            // The id is added as the query, for example comment_id=42 after the route built from
            // the string resource.
            val deepLinkUri = uri.buildUpon().encodedQuery(queryParams).build()
            navController.run {
                // Navigation happens only when the graph declares a matching deep link; otherwise
                // the call does nothing.
                if (graph.hasDeepLink(deepLinkUri)) {
                    navigate(deepLinkUri, getNavOptions())
                }
            }
        }
    }
}
