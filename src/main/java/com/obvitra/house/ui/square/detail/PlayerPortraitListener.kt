/*
 * As its animation starts, this shows the landscape player view and moves the player onto it, so
 * the landscape view shows video while it animates in.
 */
package com.obvitra.house.ui.square.detail

import android.animation.Animator
import androidx.core.view.isVisible
import androidx.media3.ui.PlayerView

internal class PlayerPortraitListener(private val fragment: SquareDetailFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The view is made visible before it becomes the player's target.
        fragment.binding.playerViewLandscape.isVisible = true
        PlayerView.switchTargetView(
            fragment.exoPlayer,
            fragment.binding.playerView,
            fragment.binding.playerViewLandscape
        )
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
