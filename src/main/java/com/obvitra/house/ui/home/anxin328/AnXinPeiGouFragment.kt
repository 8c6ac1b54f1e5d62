/*
 * Hosts a media player inside a custom screen view, passes tab changes to the view model with
 * tracking calls, and offers sharing to WeChat chat or timeline. The full-screen button moves the
 * player out of its tab slot into the fragment's root view and animates its size, position and a
 * 90° rotation until it fills the screen. The reverse animation shrinks it back and hands it to
 * the screen for the selected tab. Each toggle clears fullScreenButtonClickable, and only an
 * animation-end listener sets it again, so toggles cannot overlap. UI state flows from
 * viewModel.uiState into the screen, and when playback starts the selected item's cover is hidden.
 */
package com.obvitra.house.ui.home.anxin328

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.RectF
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.obvitra.house.R
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.track.Track
import com.obvitra.house.util.hideSettingsButton
import com.obvitra.house.util.updateFullScreenButtonForState
import com.obvitra.house.wxapi.share.ShareDialogCopy
import com.obvitra.house.wxapi.share.sendWXMiniProgramObjectToSession
import com.obvitra.house.wxapi.share.sendWXWebpageObjectToTimeline
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class AnXinPeiGouFragment : Hilt_AnXinPeiGouFragment() {
    companion object {
        /**
         * Builds a route with the title as a query argument; a null title falls back to a fixed
         * default text.
         */
        fun navigate(navController: NavController, title: String?) {
            navController.navigate(
                "AnXinPeiGouFragment?title=${title ?: "什么是安心陪购？"}",
                navOptions = getNavOptions()
            )
        }
    }

    private val navController: NavController
        get() = findNavController()
    private val viewModel by viewModels<AnXinPeiGouViewModel>()
    /**
     * Last index handled by the second tab callback; starting at -1 means the first index reported
     * always passes the check.
     */
    private var oldIndex: Int = -1

    // Blocks repeated full-screen toggles while a rotation animation is running
    private var fullScreenButtonClickable: Boolean = true

    /**
     * Set in onCreateView; the same instance moves between a tab slot in the screen and the
     * fragment's root during full-screen changes.
     */
    private lateinit var playerView: PlayerView
    /**
     * Valid only while the view exists, since requireView throws outside that window.
     */
    private val root: AnXinPeiGouScreen
        get() = requireView() as AnXinPeiGouScreen

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        playerView =
            inflater.inflate(R.layout.player_view, container, false) as PlayerView
        // A true isFullScreen leads to the landscape animation and false to the portrait one;
        // clicks during a running animation are ignored.
        playerView.setFullscreenButtonClickListener { isFullScreen ->
            if (fullScreenButtonClickable) {
                fullScreenButtonClickable = false
                if (isFullScreen) playLandscape() else playPortrait()
            }
        }
        playerView.hideSettingsButton()
        playerView.updateFullScreenButtonForState(isFullScreen = false)
        playerView.player = viewModel.player
        // The first index callback always updates and tracks, while the second skips an index
        // equal to oldIndex, so repeated reports of the same tab are tracked only once.
        return AnXinPeiGouScreen(
            inflater.context,
            playerView,
            navController::popBackStack,
            this::navigateToShareDialog,
            {
                viewModel.updateTabIndex(it)
                // A tab with no id is tracked with an empty string rather than skipped.
                Track.app_business_cata(
                    "019",
                    "019001",
                    viewModel.ids[it] ?: "",
                    "1"
                )
            },
            { index ->
                if (index != oldIndex) {
                    this.oldIndex = index
                    viewModel.updateTabIndex(index)
                    Track.app_business_cata(
                        "019",
                        "019001",
                        viewModel.ids[index] ?: "",
                        "1"
                    )
                }
            },
            {
                WebRouter.startTiYanAnXinPeiGou(navController)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.setTitle(viewModel.title)
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchUiState(it)
        }
        // Hides the cover only when playback starts, so the selected item's cover stays until the
        // video is actually playing.
        viewModel.player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    root.hideCover(viewModel.selectedIndex)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    private fun playLandscape() {
        playerView.updateFullScreenButtonForState(true)

        // Without a rect for the selected slot it returns before detaching anything, leaving the
        // player where it is.
        val rect = root.getIntrinsicRect(viewModel.selectedIndex) ?: return

        val w = rect.width()
        val h = rect.height()
        val fromX = rect.left * 1.0f
        val fromY = rect.top * 1.0f
        // A view can have only one parent, so it must leave its slot before addView, which would
        // otherwise throw.
        if (playerView.parent != null) {
            (playerView.parent as ViewGroup).removeView(playerView)
        }
        // The status bar height is added so the rotated player also covers the status bar area.
        val screenH = requireContext().resources.displayMetrics.heightPixels + BarUtils.getStatusBarHeight()
        val screenW = requireContext().resources.displayMetrics.widthPixels
        val animatorSet = AnimatorSet()
        val moveAnimSet = AnimatorSet()

        (requireView() as ViewGroup).addView(playerView, FrameLayout.LayoutParams(w, h))

        playerView.translationX = fromX
        playerView.translationY = fromY

        // A screenH by screenW box centred on the screen; rotating it 90° about its centre makes
        // it cover the display. With screenW 1080 and screenH 2400: left = -660, top = 660, and
        // the centre lands at (540, 1200).
        val fD = RectF().apply {
            left = (screenW - screenH) / 2f
            top = (screenH - screenW) / 2f
            right = left + screenH
            bottom = top + screenW
        }

        // Width grows toward screenH and height toward screenW, because after rotation width runs
        // along the screen's height.
        val wAnimator = ValueAnimator.ofInt(w, screenH)
        wAnimator.addUpdateListener {
            (it.animatedValue as? Int)?.let { v ->
                playerView.layoutParams = (playerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = v
                }
            }
        }
        val hAnimator = ValueAnimator.ofInt(h, screenW)
        hAnimator.addUpdateListener {
            (it.animatedValue as? Int)?.let { v ->
                playerView.layoutParams = (playerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = v
                }
            }
        }

        moveAnimSet.playTogether(
            wAnimator,
            hAnimator,
            ObjectAnimator.ofFloat(playerView, "translationX", fD.left),
            ObjectAnimator.ofFloat(playerView, "translationY", fD.top),
            ObjectAnimator.ofFloat(playerView, "rotation", 90f)
        )


        // First slides the slot-sized view to vertical centre ((screenH - h) / 2), then grows,
        // moves and rotates it together.
        animatorSet.playSequentially(
            ObjectAnimator.ofFloat(playerView, "translationY", (screenH - h) / 2f),
            moveAnimSet
        )
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                fullScreenButtonClickable = true
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // AnimatorSet.setDuration applies 300 ms to each child, so the two sequential steps take
        // about 600 ms in total.
        animatorSet.setDuration(300).start()
    }

    private fun playPortrait() {
        playerView.updateFullScreenButtonForState(false)

        // The player is still in the root view here; it goes back to its slot only when the
        // animation ends.
        val rect = root.getIntrinsicRect(viewModel.selectedIndex) ?: return
        val w = rect.width()
        val h = rect.height()
        val dx = rect.left
        val fromY = rect.top * 1.0f
        val screenH = requireContext().resources.displayMetrics.heightPixels + BarUtils.getStatusBarHeight()
        val screenW = requireContext().resources.displayMetrics.widthPixels
        val animatorSet = AnimatorSet()
        val moveAnimSet = AnimatorSet()

        val fD = RectF().apply {
            left = (w - screenH) / 2f
            top = (h - screenW) / 2f
            right = left + screenH
            bottom = top + screenW
        }

        // A w by h box centred on the screen, for example w 1080, h 608 on a 1080 by 2400 screen
        // gives left 0 and top 896.
        val oD = RectF().apply {
            left = (screenW - w) / 2f
            top = (screenH - h) / 2f
            right = left + w
            bottom = top + h
        }

        // Reverses the landscape sizes, shrinking from screenH by screenW back to the slot's w by
        // h.
        val wAnimator = ValueAnimator.ofInt(screenH, w)
        wAnimator.addUpdateListener {
            (it.animatedValue as? Int)?.let { v ->
                playerView.layoutParams = (playerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = v
                }
            }
        }
        val hAnimator = ValueAnimator.ofInt(screenW, h)
        hAnimator.addUpdateListener {
            (it.animatedValue as? Int)?.let { v ->
                playerView.layoutParams = (playerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    height = v
                }
            }
        }

        moveAnimSet.playTogether(
            wAnimator,
            hAnimator,
            ObjectAnimator.ofFloat(playerView, "translationX", oD.left),
            ObjectAnimator.ofFloat(playerView, "translationY", oD.top),
            ObjectAnimator.ofFloat(playerView, "rotation", 0f)
        )


        // Shrinks and unrotates at the centre first, then slides translationY back to the slot's
        // top, mirroring the landscape order.
        animatorSet.playSequentially(
            moveAnimSet,
            ObjectAnimator.ofFloat(playerView, "translationY", fromY)
        )

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Gives the view back to the screen's slot for the currently selected index, then
                // unblocks the button.
                root.addPlayerView(viewModel.selectedIndex, playerView)
                fullScreenButtonClickable = true
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animatorSet.setDuration(300).start()
    }

    /**
     * Each share action reads shareUiState at click time; a null value sends nothing and records
     * no tracking.
     */
    fun navigateToShareDialog() {
        val context = requireContext()
        val dialog = ShareDialogCopy(
            {
                viewModel.shareUiState.value?.let {
                    context.sendWXMiniProgramObjectToSession(
                        it.path,
                        it.webpageUrl,
                        it.title,
                        it.description,
                        Base64.decode(it.miniProgramThumbData, Base64.DEFAULT)
                    )
                    Track.app_share_cata(
                        "019",
                        "019004",
                        it.title,
                        it.webpageUrl,
                        "195",
                        "1"
                    )
                }
            },
            {
                viewModel.shareUiState.value?.let {
                    context.sendWXWebpageObjectToTimeline(
                        it.webpageUrl,
                        it.title,
                        it.description,
                        Base64.decode(it.thumbData, Base64.DEFAULT)
                    )
                    Track.app_share_cata(
                        "019",
                        "019004",
                        it.title,
                        it.webpageUrl,
                        "195",
                        "2"
                    )
                }
            }
        )
        // Shown through childFragmentManager so the dialog belongs to this fragment; no tag is
        // set.
        dialog.show(childFragmentManager, null)
    }
}
