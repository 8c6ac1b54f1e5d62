/*
 * Shows a video post's detail. The Circle loaded into CircleViewModel.detailLiveData sets the
 * title, and its first non-blank url creates an ExoPlayer bound to playerView. The detail is
 * fetched on every onResume, and again when a child fragment sets the "refresh" result. The player
 * follows the lifecycle: it plays in onResume, pauses in onPause and is released with the view, so
 * a recreated view builds a new player on the next loaded detail. The child fragments get this
 * fragment's arguments and therefore the same content id.
 */
package com.obvitra.house.ui.home.square.detail.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSquareDetailVideoBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.home.square.detail.AddCommentFragment
import com.obvitra.house.ui.home.square.detail.CirclePop
import com.obvitra.house.ui.home.square.detail.OwnerFragment
import com.obvitra.house.ui.home.square.detail.comment.CommentListFragment
import com.obvitra.house.ui.home.square.report.ReportFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.old.CircleViewModel

/**
 * Detail of a video post (SquareDetailFragment type "0"): the video (the post's url) plays at the
 * top; the author, the comments and the comment bar are TextFragment's children.
 */
@AndroidEntryPoint(Fragment::class)
class VideoFragment : Hilt_VideoFragment() {

    private var _binding: FragmentSquareDetailVideoBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModels<CircleViewModel>()

    /**
     * Set from the first playable detail until onDestroyView; the lifecycle callbacks use safe
     * calls because it may not exist yet.
     */
    private var player: ExoPlayer? = null

    /**
     * Falls back from "content_id" to "id", then to an empty string.
     */
    private fun getContentId() =
        arguments?.getString("content_id") ?: arguments?.getString("id") ?: ""
    private fun getCircle(): Circle? = viewModel.detailLiveData.value
    private fun getNavController() = findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A child that sets the "refresh" result (a new comment, a like) reloads the detail.
        childFragmentManager.setFragmentResultListener("refresh", this) { _, _ ->
            getCircleDetails()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquareDetailVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Children are added once; on recreation the child fragment manager restores them itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.owner_fragment, OwnerFragment::class.java, arguments, "OwnerFragment")
                .add(R.id.comment_fragment, CommentListFragment::class.java, arguments, "CommentFragment")
                .add(R.id.add_comment_fragment, AddCommentFragment::class.java, arguments, "AddCommentFragment")
                .setReorderingAllowed(true)
                .commitNow()
        }

        // The title bar's top padding follows the status bar, and the root's bottom padding
        // follows the navigation bar; the insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutTitle) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        binding.toolbar.setupWithNavController(getNavController())
        binding.ivBack.setOnClickListener { getNavController().navigateUp() }
        binding.ivMore.setOnClickListener {
            // The author's own-post options depend on isSelf being "1"; before the detail loads,
            // getCircle is null and the check is false.
            CirclePop.showPop(it.context, it, "1" == getCircle()?.isSelf) { parent, _, position, _ ->
                val item = parent.adapter.getItem(position)
                if ("举报" == item.toString()) {
                    ReportFragment.navigate(getNavController(), getContentId(), "0")
                } else if ("删除" == item.toString()) {
                    deleteCircle(getCircle()?.id ?: "", "1")
                }
            }
        }

        // Every posted detail updates the title. A null detail from a failed fetch clears the
        // title but leaves an existing player running.
        viewModel.detailLiveData.observe(viewLifecycleOwner) { circle ->
            binding.tvTitle.text = circle?.content
            play(circle?.url)
        }
        viewModel.totalCommentNum.observe(viewLifecycleOwner) {
            binding.tvCommentCount.text = it
        }
    }

    override fun onResume() {
        super.onResume()
        getCircleDetails()
        // Resumes a player that already exists. When there is none yet, the fetch above creates
        // one once the detail arrives.
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the playback position, so onResume continues from the same point.
        player?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is detached from the view before it is released. Both references are then
        // dropped, so a new view starts from a fresh player.
        binding.playerView.player = null
        player?.release()
        player = null
        _binding = null
    }

    /** The player is made once, for the first url; later reloads of the detail keep it playing. */
    private fun play(url: String?) {
        // Later detail reloads find a player already set and return, so playback is not restarted.
        // A null or blank url builds nothing, which leaves a later load free to try again.
        if (player != null || url.isNullOrBlank()) return
        player = ExoPlayer.Builder(requireContext()).build().also {
            it.setMediaItem(MediaItem.fromUri(url))
            // Playback starts by itself once prepare has buffered enough, without waiting for
            // onResume.
            it.playWhenReady = true
            it.prepare()
            // Bound only here, so the view stays empty until a playable url has arrived.
            binding.playerView.player = it
        }
    }

    private fun deleteCircle(circleId: String, type: String) {
        // A user who is not logged in is sent to log in, and the delete is not attempted.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(getNavController())
            return
        }
        viewModel.deleteCircle(circleId, type).observe(viewLifecycleOwner) {
            // Only a successful delete shows the toast and navigates up; failures show nothing.
            if (it?.isSuccess == true) {
                ToastUtils.showShort("删除成功")
                getNavController().navigateUp()
            }
        }
    }

    private fun getCircleDetails() {
        // Posts the fetched detail, or null for a failed Result, into detailLiveData, where the
        // observer in onViewCreated renders it.
        viewModel.getCommentContentDetails(getContentId()).observe(viewLifecycleOwner) {
            viewModel.detailLiveData.postValue(it?.getOrNull())
        }
    }
}
