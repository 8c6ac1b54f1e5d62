/*
 * Shows one square post's detail screen: a header that is a video player, an image banner or a
 * placeholder depending on the post type, the author and counters, and a paged comment list with
 * an input bar. onViewCreated wires the views and then calls getDetail and getCommentList, which
 * feed updateUI and commentAdapter from CircleViewModel. Each action (like, unlike, comment,
 * delete, follow) first sends logged-out users to login, then observes the LiveData the view model
 * returns and, on success, shows a toast and reloads detail and comments; deleting the post leaves
 * the screen instead.
 */
package com.obvitra.house.ui.home.square.detail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentCircleDetailBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.track.Track
import com.obvitra.house.ui.home.square.detail.comment.CommentAdapter
import com.obvitra.house.ui.home.square.reply.ReplyDetailFragment
import com.obvitra.house.ui.home.square.report.ReportFragment
import com.obvitra.house.ui.square.homepage.HomepageFragment
import com.obvitra.house.util.BannerAdapter
import com.obvitra.house.util.NumIndicator
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Util
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.CircleViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt injection here is what lets the viewModels() delegate below obtain a CircleViewModel with
 * its dependencies.
 */
@AndroidEntryPoint(Fragment::class)
class CircleDetailFragment : Hilt_CircleDetailFragment() {
    companion object {
        /**
         * Builds the route from type and id, e.g. type "0" and id "42" give "square/detail/0/42";
         * a null id or type returns without navigating.
         */
        fun navigate(navController: NavController, id: String?, type: String?) {
            if (id == null) return
            if (type == null) return
            navController.navigate("square/detail/$type/$id", getNavOptions(), null)
        }
    }

    private val navController: NavController
        get() = findNavController()

    private val viewModel: CircleViewModel by viewModels()

    private var _binding: FragmentCircleDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window fails
     * checkNotNull.
     */
    private val binding: FragmentCircleDetailBinding get() = checkNotNull(_binding)

    /**
     * Created on first use and released only in onDestroy, so one player outlives view recreation;
     * onDestroyView only detaches it from the player view.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

    /**
     * Set in onViewCreated and closed in onDestroyView, so the tracked duration covers the view's
     * lifetime rather than the fragment's.
     */
    private var startMillis: Long = 0
    private var endMillis: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCircleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        startMillis = System.currentTimeMillis()

        binding.apply {
            // Pads the toolbar by the status-bar inset and the root by the navigation-bar inset,
            // and returns the insets unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).run {
                    toolbar.updatePadding(top = top)
                    root.updatePadding(bottom = bottom)
                }
                insets
            }

            toolbar.setupWithNavController(navController)

            // Keeps the app bar's first child from shrinking below the toolbar, whose height
            // already includes the top inset padding added above.
            toolbar.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                appBarLayout.getChildAt(0)?.minimumHeight = v.height
            }

            ivMore.setOnClickListener { view ->
                viewModel.contentDetail.observe(viewLifecycleOwner) { circle ->
                    CirclePop.showPop(
                        view.context, view, circle?.isSelf == "1"
                    ) { parent, view, pos, id ->
                        val adapter = parent.adapter.getItem(pos)
                        // The popup item is matched by its displayed text: the report label opens
                        // the report screen for the current content id, the delete label deletes
                        // the post with state "1".
                        if ("举报" == adapter.toString()) {
                            ReportFragment.navigate(
                                navController, viewModel.contentId.value, "0"
                            )
                        } else if ("删除" == adapter.toString()) {
                            deleteCircle(circle?.id ?: "", "1")
                        }
                    }
                }
            }

            // Hidden right after its click handler is set, so the popup cannot be opened unless
            // something shows the button again.
            ivMore.visibility = View.GONE

            viewModel.type.observe(viewLifecycleOwner) { type ->
                if (type == "0") {
                    // verticalOffset is 0 when fully expanded and grows negative while scrolling;
                    // with a 200 px toolbar, offset -150 gives 50 and keeps the transparent
                    // overlay look, while -200 gives 0 and switches to the white bar titled with
                    // the detail label.
                    appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                        if (toolbar.height + verticalOffset > 0) {
                            toolbar.setBackgroundColor(Color.TRANSPARENT)
                            toolbar.setNavigationIcon(R.drawable.ic_house_detail_back)
                            toolbar.title = null
                            ivMore.setImageResource(R.drawable.ic_circle_more_mask)
                        } else {
                            toolbar.setBackgroundColor(Color.WHITE)
                            toolbar.setNavigationIcon(R.drawable.ic_on_back_pressed)
                            toolbar.title = "详情"
                            ivMore.setImageResource(R.drawable.ic_circle_more)
                        }
                    }
                }
            }

            // Type "0" shows the video player, "1" the image banner, "2" the placeholder; only the
            // first two need their media set up.
            viewModel.type.observe(viewLifecycleOwner) { type ->
                // playerView visible
                playerView.isVisible = type == "0"
                // banner visible
                banner.isVisible = type == "1"
                // placeHolder visible
                placeHolder.isVisible = type == "2"

                if (type == "0") {
                    initPlayer()
                } else if (type == "1") {
                    initBanner()
                }
            }

            ivAvatar.setOnClickListener {
                viewModel.contentDetail.observe(viewLifecycleOwner) { circle ->
                    HomepageFragment.navigate(navController, circle?.userId, circle?.ip)
                }
            }

            ivFollow.setOnClickListener {
                viewModel.contentDetail.observe(viewLifecycleOwner) {
                    follow(it?.ip ?: "")
                }
            }

            recyclerView.adapter = commentAdapter

            // Pads the list by the input bar's height so the last comments can scroll above it.
            layoutCommentInput.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                recyclerView.updatePadding(bottom = v.height)
            }

            layoutComment.setOnClickListener {
                KeyboardUtils.showSoftInput(etComment)
            }

            layoutLike.setOnClickListener {
                viewModel.contentDetail.observe(viewLifecycleOwner) { circle ->
                    if (circle == null) return@observe
                    // Post likes are sent with type "3", comment likes with type "4".
                    if ("1" == circle.isLike) {
                        unLike(circle.id ?: "", "3")
                    } else {
                        like(circle.id ?: "", "3")
                    }
                }
            }

            tvPublish.setOnClickListener {
                // Only an empty field is rejected; whitespace-only text is still sent.
                if (etComment.length() == 0) {
                    ToastUtils.showShort("请输入评论")
                    return@setOnClickListener
                }
                comment(viewModel.contentId.value ?: "", etComment.text.toString())
            }

            // Shows the publish bar only while the keyboard is up, with its bottom margin equal to
            // the keyboard height so it sits directly above it; unregistered in onDestroyView.
            KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
                layoutPublish.isVisible = height > 0
                layoutPublish.updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = height
                }
            }
        }
        getDetail()
        getCommentList()
    }

    override fun onStart() {
        super.onStart()
        // From API 24 playback follows onStart/onStop, since a window can stay visible without
        // being resumed; at 23 and below it follows onResume/onPause, and the two pairs never both
        // run.
        if (Util.SDK_INT > 23) {
            binding.playerView.onResume()
            exoPlayer.play()
        }
    }

    override fun onResume() {
        super.onResume()
        if ((Util.SDK_INT <= 23)) {
            binding.playerView.onResume()
            exoPlayer.play()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            binding.playerView.onPause()
            exoPlayer.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            binding.playerView.onPause()
            exoPlayer.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player before the view goes away while the player itself stays alive for a
        // recreated view.
        binding.playerView.player = null
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        _binding = null

        endMillis = System.currentTimeMillis()

        // Reports whole seconds by integer division, e.g. 65,400 ms becomes "65", tagged with the
        // "id" argument or "" when absent.
        Track.app_page_duration(
            "010",
            "010002",
            this::class.java.name,
            arguments?.getString("id") ?: "",
            ((endMillis - startMillis) / 1000L).toString()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    /**
     * A null circle leaves every view as it was; the follow button appears only when the post is
     * not the user's own and the relation field is "0".
     */
    private fun updateUI(circle: Circle?) {
        with(binding) {
            if (circle != null) {
                Glide.with(ivAvatar).load(circle.imageUrl).circleCrop().into(ivAvatar)
                ivVstate.isVisible = "1" == circle.vstate
                ivFollow.isVisible =
                    "0" == circle.isSelf && "0" == circle.masterSlaveRelation
                tvName.text = circle.masterName
                tvContent.text = circle.content
                tvTime.text = circle.createTime
                tvViewsNum.text = circle.browseNum
                tvCommentNum.text = circle.commentNum
                tvLikeNum.text = circle.likeNum
                tvLikeNum.isSelected = "1" == circle.isLike
                tvLike.isSelected = "1" == circle.isLike
            }
        }
    }

    /**
     * Reloads both halves after a successful action: the detail observer and the comment pages.
     */
    private fun refresh() {
        getDetail()
        commentAdapter.refresh()
    }

    private fun getDetail() {
        viewModel.contentDetail.observe(viewLifecycleOwner) { circle ->
            updateUI(circle)
        }
    }

    private val bannerAdapter = BannerAdapter()
    private fun initBanner() {
        val banner = binding.banner
        // Only the first emission configures the banner; once an adapter is set later data is
        // ignored. A click opens the zoom viewer over every image URL, starting at the clicked
        // index.
        viewModel.bannerDatas.observe(viewLifecycleOwner) { bannerData ->
            if (banner.adapter != null) return@observe
            bannerAdapter.setDatas(bannerData)
            banner.isAutoLoop(false)
                .setIndicator(NumIndicator(banner.context))
                .setIndicatorGravity(2)
                .setAdapter(bannerAdapter)
                .setOnBannerListener { _, position ->
                    val list = bannerData?.map { it.httpUrl } ?: emptyList()
                    ZoomHelper.start(banner.context, list, position)
                }
        }
    }

    private fun initPlayer() {
        // Runs at most once per view: it skips when a player is already attached or the URI is
        // null, and with playWhenReady set, playback starts as soon as prepare finishes.
        viewModel.videoUri.observe(viewLifecycleOwner) { videoUri ->
            if (binding.playerView.player != null) return@observe
            videoUri ?: return@observe
            val dataSourceFactory = DefaultDataSource.Factory(requireContext())
            val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(videoUri).build())
            exoPlayer.playWhenReady = true // 自动播放
            // Passing false keeps the player's current position instead of resetting it.
            exoPlayer.setMediaSource(source, false)
            exoPlayer.prepare()
            binding.playerView.player = exoPlayer
        }
    }

    /**
     * Built with the fragment, before any view exists; binding is read only inside callbacks that
     * run while the view is alive.
     */
    internal val commentAdapter: CommentAdapter =
        CommentAdapter {
            val holder = binding.recyclerView.findContainingViewHolder(it)
            // Ignores clicks on rows whose position is no longer known, such as items being
            // removed or re-laid out.
            if (holder == null || holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@CommentAdapter
            }
            val position: Int = holder.bindingAdapterPosition
            val adapter = holder.bindingAdapter as CommentAdapter
            val comment = adapter.snapshot().items[position]
            when (it.id) {
                R.id.tv_like_num -> {
                    if ("1" == comment.isLike) {
                        unLike(comment.id ?: "", "4")
                    } else {
                        like(comment.id ?: "", "4")
                    }
                }
                R.id.tv_delete -> {
                    deleteComment(comment.id ?: "")
                }
                // Taps on the comment count do nothing, while unmatched views fall through to the
                // reply screen like the reply list.
                R.id.tv_comment_num -> {
                }
                R.id.reply_list -> {
                    ReplyDetailFragment.navigate(navController, comment.id)
                }
                R.id.iv_avatar -> {
                    HomepageFragment.navigate(navController, comment.userId, comment.userIp)
                }
                else -> {
                    ReplyDetailFragment.navigate(navController, comment.id)
                }
            }
        }.apply {
            // When a refresh stops loading, the total shown is the first comment's extend field,
            // or "0" with no comments, e.g. "(12条)"; the empty label shows when no item is loaded.
            addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.Loading) {
                    // 加载中
                } else {
                    //加载完成
                    val circle = snapshot().firstOrNull()
                    val commentCount = circle?.extend ?: "0"
                    binding.tvCommentCount.text = "(${commentCount}条)"
                    binding.tvEmpty.isVisible = itemCount <= 0
                }
            }
        }

    private fun getCommentList() {
        // collectLatest cancels a pending submit when newer paging data arrives, and the
        // collection ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.commentFlow.collectLatest {
                commentAdapter.submitData(it)
            }
        }
    }

    /**
     * Every action method follows the same order: login check first, then a LiveData request whose
     * success triggers a toast and refresh; failures show nothing.
     */
    private fun like(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.like(contentId, type).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                ToastUtils.showShort("点赞成功")
                refresh()
            }
        }
    }

    private fun unLike(contentId: String, type: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.unLike(contentId, type).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                ToastUtils.showShort("取消点赞成功")
                refresh()
            }
        }
    }

    private fun comment(contentId: String, commentContent: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.commentContent(contentId, commentContent).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                ToastUtils.showShort("评论成功")
                hideKeyboard()
                refresh()
            }
        }
    }

    private fun deleteComment(id: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.deleteCommentContent(id).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                ToastUtils.showShort("删除成功")
                refresh()
            }
        }
    }

    private fun follow(userIp: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        viewModel.follow(userIp).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                ToastUtils.showShort("关注成功")
                refresh()
            }
        }
    }

    private fun deleteCircle(id: String, state: String) {
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        // On success this leaves the screen instead of refreshing, since the shown post no longer
        // exists.
        viewModel.deleteCircle(id, state).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                ToastUtils.showShort("删除成功")
                navController.navigateUp()
            }
        }
    }

    /**
     * Clears the typed text so the next publish needs new input, and hides the publish bar without
     * waiting for the keyboard callback.
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(binding.etComment)
        binding.etComment.clearFocus()
        binding.etComment.editableText.clear()
        binding.layoutPublish.isVisible = false
    }

}
