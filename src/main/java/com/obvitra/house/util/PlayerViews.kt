package com.obvitra.house.util

import android.view.View
import androidx.media3.ui.PlayerView

/**
 * The player's settings button (speed, tracks) is hidden.
 */
fun PlayerView.hideSettingsButton() {
    findViewById<View>(androidx.media3.ui.R.id.exo_settings)?.visibility = View.GONE
}

/**
 * Shows the full-screen button for the given state: the "exit" icon in full screen, the "enter"
 * icon otherwise (the state the next click reports is the opposite).
 */
fun PlayerView.updateFullScreenButtonForState(isFullScreen: Boolean) {
    setFullscreenButtonState(isFullScreen)
}
