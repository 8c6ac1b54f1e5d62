/*
 * When its animation ends, this hides the landscape player view and hands the player from it back
 * to the portrait view. The other callbacks do nothing.
 */
package com.obvitra.house.ui.square.detail

import android.animation.Animator
import androidx.core.view.isGone
import androidx.media3.ui.PlayerView

internal class PlayerLandscapeListener(private val fragment: SquareDetailFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.playerViewLandscape.isGone = true
        // switchTargetView attaches the player to the new view and detaches it from the old one,
        // so only one view renders.
        PlayerView.switchTargetView(
            fragment.exoPlayer,
            fragment.binding.playerViewLandscape,
            fragment.binding.playerView
        )
    }

    /**
     * A cancelled Animator still calls onAnimationEnd, so the switch back happens anyway.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
