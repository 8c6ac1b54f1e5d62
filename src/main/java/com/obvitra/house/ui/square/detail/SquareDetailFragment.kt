/*
 * Shows one square post with its comments and the bar for commenting on it, all driven by
 * SquareDetailViewModel. onViewCreated wires the toolbar, bottom bar and list, then collects
 * collectUiState and the view model's comment flow for as long as the view exists. Clicks go to
 * the view model, most of them after requireLogin. The binding and the ExoPlayer are made together
 * in onCreateView and dropped together in onDestroyView, so anything that touches them must run in
 * between. Full screen fades a second player view in over the page, and while it shows, a back
 * callback returns to the inline player instead of leaving.
 */
package com.obvitra.house.ui.square.detail

import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.FragmentSquareDetailBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.square.detail2.ReplyDetailFragment
import com.obvitra.house.ui.square.homepage.HomepageFragment
import com.obvitra.house.ui.square.report.ReportFragment
import com.obvitra.house.ui.viewmodel.SquareDetailViewModel
import com.obvitra.house.util.hideSettingsButton
import com.obvitra.house.util.updateFullScreenButtonForState
import com.obvitra.house.wxapi.share.ShareDialog
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.PostsApiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A post of the square: the video (type "0"), the pictures (type "1") or the text (type "2") with
 * its author, then its comments, each with its first replies. The bottom bar comments on the post
 * (or replies to the tapped comment) and likes it; the toolbar shares it and offers delete (own
 * post) or report. Opened as "square/detail/{type}/{id}".
 */
@AndroidEntryPoint(Fragment::class)
class SquareDetailFragment : Hilt_SquareDetailFragment() {

    companion object {
        /** Report source of a post (a user is reported with "2"). */
        private const val REPORT_SOURCE_POSTS = "0"

        /**
         * Both parts are URI-encoded so that a slash or question mark inside an id can't split the
         * route; for example, type "1" and id "a/b" give "square/detail/1/a%2Fb".
         */
        fun navigate(navController: NavController, id: String?, type: String?) {
            // Without both the page has nothing to load.
            if (id == null || type == null) return
            navController.navigate("square/detail/${Uri.encode(type)}/${Uri.encode(id)}")
        }
    }

    /**
     * Nullable so the view tree isn't held after onDestroyView; the non-null binding getter throws
     * outside the view's life, which is why showKeyboard and hideKeyboard check this field first.
     */
    private var _binding: FragmentSquareDetailBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    internal val binding: FragmentSquareDetailBinding get() = _binding!!

    /**
     * Scoped to the fragment, so its state outlives a destroyed and recreated view.
     */
    internal val viewModel: SquareDetailViewModel by viewModels()

    /**
     * Looked up on every read instead of being stored.
     */
    internal val navController: NavController get() = findNavController()

    /** The video's player: made with the view, released with it. */
    internal lateinit var exoPlayer: ExoPlayer

    /** Share thumbnails, loaded once per page (see thumbStatus). */
    internal var thumbData: ByteArray? = null
    internal var miniProgramThumbData: ByteArray? = null

    /** Set when the share thumbnails have been asked for, so they load once. */
    internal var thumbStatus = false

    /**
     * Built with the fragment, not the view, so it outlives any one view; onDestroyView detaches
     * it from the RecyclerView. Row taps and reply taps both call viewModel.onItemClick before
     * showKeyboard, because showKeyboard reads viewModel.hint. Likes and deletes first pass
     * requireLogin.
     */
    internal val commentListAdapter = CommentListAdapter(
        onAvatarClick = { HomepageFragment.navigate(navController, it.userId, it.userIp) },
        onDeleteClick = {
            if (requireLogin()) viewModel.delete(it, CommentDeleteRefreshToast(this))
        },
        onReplyClick = {
            viewModel.onItemClick(it)
            showKeyboard()
        },
        onThumbUpClick = {
            if (requireLogin()) viewModel.thumbsUp(it, CommentThumbsUpRefreshToast(this))
        },
        onItemClick = {
            viewModel.onItemClick(it)
            showKeyboard()
        },
        onSubNicknameClick = { sub, _ -> HomepageFragment.navigate(navController, sub.userId, sub.userIp) },
        onSubItemClick = { _, comment -> ReplyDetailFragment.navigate(navController, comment.id) },
        onSubAllRepliesClick = { ReplyDetailFragment.navigate(navController, it.id) },
    )

    /** Leaves the full-screen player before leaving the page. */
    private val exitFullScreen = object : OnBackPressedCallback(false) {
        // Starts disabled. playLandscape turns it on and playPortrait turns it off, so back leaves
        // the page only when no full-screen player is up.
        override fun handleOnBackPressed() = playPortrait()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSquareDetailBinding.inflate(inflater, container, false)
        // Built here as the binding's partner because onDestroyView releases it; a released
        // ExoPlayer can't be used again, so every new view gets a fresh one.
        exoPlayer = ExoPlayer.Builder(inflater.context).build()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page above (reply detail, report) that changed something asks for a reload.
        navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("refresh")?.let {
            // The flag is only read here, never cleared, so while it stays true in the handle
            // every later view creation of this entry reloads again.
            if (it) viewModel.refresh()
        }
        // Registered against the view's lifecycle, so it is removed with the view and can't call
        // playPortrait after the binding is gone.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, exitFullScreen)

        // The status-bar height becomes the toolbar's top padding and the navigation-bar height
        // the root's bottom padding, keeping the toolbar and comment bar clear of the system bars;
        // the insets are returned as they came, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.setPadding(binding.toolbar.paddingLeft, bars.top, binding.toolbar.paddingRight, binding.toolbar.paddingBottom)
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, bars.bottom)
            insets
        }
        // The up arrow and title come from the nav graph; the two menu items are then added in
        // code with orders 0 and 1, so share sits before more.
        binding.toolbar.setupWithNavController(navController)
        binding.toolbar.menu.add(0, R.id.menu_square_share, 0, "分享").apply {
            setIcon(R.drawable.ic_hd_share)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        binding.toolbar.menu.add(0, R.id.menu_square_more, 1, "更多").apply {
            setIcon(R.drawable.ic_circle_more)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_square_share -> ShareDialog.navigate(navController)
                R.id.menu_square_more -> showMore(binding.toolbar)
            }
            // Every click counts as handled, including ids other than these two.
            true
        }
        // ShareDialog names the picked target under "text"; any other value, or none, does
        // nothing, and each handler is built per result with the current view.
        setFragmentResultListener(ShareDialog.requestKey) { _, result ->
            when (result.getString("text")) {
                "微信" -> ShareMiniProgramToSession(this, requireView()).invoke()
                "朋友圈" -> ShareWebpageToTimeline(this, requireView()).invoke()
            }
        }
        // The placeholder takes the toolbar's height and the list clears the comment bar, once
        // both are measured.
        binding.root.addOnLayoutChangeListener(SquareDetailLayoutListener(binding))

        binding.layoutUser.setOnClickListener {
            // The post is read from uiState at tap time, so the tap follows whichever post is
            // showing.
            val posts = viewModel.uiState.value.posts
            HomepageFragment.navigate(navController, posts.userId, posts.ip)
        }
        binding.tvFollow.setOnClickListener {
            if (requireLogin()) viewModel.follow(FollowRefreshToast(this))
        }
        binding.tvThumbsUp.setOnClickListener {
            if (requireLogin()) viewModel.thumbsUp(PostThumbsUpRefreshToast(this))
        }
        binding.tvComment.setOnClickListener {
            // This must come before showKeyboard, which reads viewModel.hint.
            viewModel.onCommentClick()
            showKeyboard()
        }
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit is copied to the view model, so the draft it keeps always matches the
                // field.
                viewModel.onValueChange(s.toString())
                // The send button shows while there is something to send.
                binding.tvPublish.isVisible = !s.isNullOrEmpty()
            }
        })
        binding.tvPublish.setOnClickListener {
            // Login is checked before content, so a logged-out user goes to login even with an
            // empty field; the emptiness check repeats the send button's visibility rule at the
            // moment of the tap.
            if (!requireLogin()) return@setOnClickListener
            if (binding.etComment.length() == 0) {
                ToastUtils.showShort("请输入评论内容")
                return@setOnClickListener
            }
            // The handler gets the binding as it is at tap time.
            viewModel.publish(CommentPostedHandler(this, binding))
        }

        binding.recyclerView.adapter = commentListAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED on the view's lifecycle keeps both collectors alive from view creation to
            // view destruction, including while the page is stopped. The two run side by side, and
            // collectLatest cancels a submitComments still running when a newer list arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { collectUiState() }
                launch { viewModel.flow.collectLatest { submitComments(it) } }
            }
        }
    }

    /** Logged in, or sent to the login page (false). */
    private fun requireLogin(): Boolean {
        if (UserHelper.isLogged()) return true
        LoginHelper.login(navController)
        return false
    }

    private fun showMore(anchor: View) {
        // posts is captured when the menu opens, so the pick acts on that post; login is checked
        // on the pick, not on opening.
        val posts = viewModel.uiState.value.posts
        // Own posts can be deleted, others' reported.
        CirclePop.showPop(requireContext(), anchor, posts.isSelf == "1") { _, _, _, _ ->
            if (!requireLogin()) return@showPop
            if (posts.isSelf == "1") {
                // Called without a comment, unlike the comment list's delete.
                viewModel.delete(block = CommentPopBackToast(this))
            } else {
                ReportFragment.navigate(navController, posts.id, REPORT_SOURCE_POSTS)
            }
        }
    }

    internal fun updateUI(posts: PostsApiModel) {
        // Redraws the author row and the bottom bar from one post. Null counts show as empty text.
        Glide.with(binding.ivAvatar).load(posts.imageUrl).circleCrop().into(binding.ivAvatar)
        binding.ivVState.isVisible = posts.vstate == "1"
        binding.tvName.text = posts.niceName
        binding.tvContent.text = posts.content
        binding.tvContent.isVisible = !posts.content.isNullOrEmpty()
        // Only the parts present are joined; for example, createTime "10:30" with browseNum 12
        // gives "10:30  12浏览", and with browseNum null just "10:30".
        binding.tvTime.text = listOfNotNull(posts.createTime, posts.browseNum?.let { "${it}浏览" }).joinToString("  ")
        // Follow is offered on others' posts whose author isn't followed yet ("1": followed).
        binding.tvFollow.isVisible = posts.isSelf != "1" && posts.masterSlaveRelation != "1"
        binding.tvThumbsUp.text = posts.likeNum.orEmpty()
        // Selected state marks a post the user has already liked.
        binding.tvThumbsUp.isSelected = posts.isLike == "1"
        binding.tvComment.text = posts.commentNum.orEmpty()
    }

    /**
     * Shows the inline player and connects both full-screen buttons: the inline one opens
     * landscape, and the landscape one returns to portrait.
     */
    internal fun initPlayer(videoUrl: String, coverUrl: String) {
        binding.playerView.isVisible = true
        val player = exoPlayer
        binding.playerView.player = player
        binding.playerView.hideSettingsButton()
        binding.playerView.updateFullScreenButtonForState(false)
        binding.playerView.setFullscreenButtonClickListener { isFullScreen ->
            if (isFullScreen) playLandscape() else playPortrait()
        }
        binding.playerViewLandscape.hideSettingsButton()
        binding.playerViewLandscape.setFullscreenButtonClickListener { isFullScreen ->
            if (!isFullScreen) playPortrait()
        }
        // The cover shows until the video has a first frame.
        binding.playerView.findViewById<ImageView>(androidx.media3.ui.R.id.exo_artwork)?.let {
            Glide.with(it).load(coverUrl).into(it)
        }
        // The media item is set and prepared only when the URL differs from the one loaded, so a
        // repeat call with the same video keeps its position instead of restarting.
        if (player.currentMediaItem?.localConfiguration?.uri?.toString() != videoUrl) {
            player.setMediaItem(MediaItem.fromUri(videoUrl))
            player.prepare()
        }
    }

    internal fun initBanner(banners: List<BannerInfo>) {
        binding.layoutBanner.isVisible = true
        binding.viewPager2.adapter = ImageAdapter(banners)
        // Position is zero-based; for example, page 2 of 5 pictures reads "3/5". The indicator is
        // set once for the current page, then on every page change.
        val indicator = { position: Int -> binding.tvIndicator.text = "${position + 1}/${banners.size}" }
        indicator(binding.viewPager2.currentItem)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = indicator(position)
        })
    }

    /** The post's pictures, one page each. */
    private class ImageAdapter(private val banners: List<BannerInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = banners.size

        /**
         * Pages are plain ImageViews built in code; ViewPager2 requires each page to fill it,
         * hence MATCH_PARENT both ways.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder makes the ImageView itself the item view.
            val imageView = holder.itemView as ImageView
            Glide.with(imageView).load(banners[position].url).into(imageView)
        }
    }

    /** Moves the video to the full-screen player; a landscape video is turned sideways. */
    private fun playLandscape() {
        val landscape = binding.playerViewLandscape
        landscape.updateFullScreenButtonForState(true)
        // Only a landscape video is turned 90°; a portrait one fills the screen upright.
        landscape.rotation = if (viewModel.uiState.value.isLandscape) 90f else 0f
        if (landscape.rotation != 0f) {
            // Turned a quarter, the view is laid out with the screen's sides swapped.
            val root = binding.root
            // Worked for a 1080×2340 root: the view becomes 2340 wide and 1080 tall, and the
            // offsets of −630 in x and +630 in y move its center to the screen's center. Turned
            // 90° about that center, it then covers the screen exactly.
            landscape.layoutParams = landscape.layoutParams.apply {
                width = root.height
                height = root.width
            }
            landscape.translationX = (root.width - root.height) / 2f
            landscape.translationY = (root.height - root.width) / 2f
        }
        // Enabled before the fade, so a back press during the animation already returns to the
        // page.
        exitFullScreen.isEnabled = true
        // Fades in from fully transparent; the listener gets the animator's events.
        ObjectAnimator.ofFloat(landscape, View.ALPHA, 0f, 1f).apply {
            addListener(PlayerPortraitListener(this@SquareDetailFragment))
        }.start()
    }

    /** Moves the video back into the page. */
    private fun playPortrait() {
        // Disabled first, so once out of full screen the next back leaves the page; the inline
        // button resets at once while the full-screen view fades out.
        exitFullScreen.isEnabled = false
        binding.playerView.updateFullScreenButtonForState(false)
        ObjectAnimator.ofFloat(binding.playerViewLandscape, View.ALPHA, 1f, 0f).apply {
            addListener(PlayerLandscapeListener(this@SquareDetailFragment))
        }.start()
    }

    internal suspend fun loadThumbStatus(state: SquareDetailViewModel.SquareDetailUiState) {
        loadShareThumbs(this, state)
    }

    private fun showKeyboard() {
        // Returns quietly once the view is gone, since binding would throw; otherwise it takes the
        // hint for the current reply target, focuses the field and opens the soft keyboard.
        if (_binding == null) return
        binding.etComment.hint = viewModel.hint
        binding.etComment.requestFocus()
        KeyboardUtils.showSoftInput(binding.etComment)
    }

    internal fun hideKeyboard() {
        // Same guard as showKeyboard. Clearing the text also fires afterTextChanged, which hides
        // the send button and sends an empty draft to the view model.
        if (_binding == null) return
        KeyboardUtils.hideSoftInput(binding.etComment)
        binding.etComment.clearFocus()
        // A sent comment leaves the field empty and the next one goes to the post again.
        binding.etComment.editableText.clear()
        viewModel.onCommentClick()
        binding.etComment.hint = viewModel.hint
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the page leaves the foreground, and nothing here resumes it.
        exoPlayer.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view it was built for; the adapter is detached before
        // _binding is nulled, because binding can't be read after that.
        exoPlayer.release()
        binding.recyclerView.adapter = null
        _binding = null
    }
}
