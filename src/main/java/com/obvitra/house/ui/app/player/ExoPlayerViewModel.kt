/*
 * Owns a single ExoPlayer for a video screen: it is built and started in init from the URL in
 * saved state, exposed as a Player and released in onCleared when the ViewModel is cleared. A
 * full-screen flag is published as a StateFlow, and each change also switches the requested
 * orientation value the UI reads.
 */
package com.obvitra.house.ui.app.player

import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ExoPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    context: Context
) : ViewModel() {
    private val exoPlayer: ExoPlayer

    /**
     * Read once from saved state and defaults to 1, the value of SCREEN_ORIENTATION_PORTRAIT;
     * after that only updateFullScreen changes it.
     */
    var screenOrientation: Int = savedStateHandle["screen_orientation"] ?: 1
        private set
    val player: Player

    private val _isFullScreen = MutableStateFlow(false)
    val isFullScreen: StateFlow<Boolean> = _isFullScreen.asStateFlow()

    init {
        exoPlayer = ExoPlayer.Builder(context).build().apply {
            // A missing video_url becomes an empty URI string, so construction does not fail on
            // null.
            val url: String? = savedStateHandle["video_url"]
            setMediaItem(MediaItem.fromUri(url ?: ""))
            // playWhenReady together with prepare starts playback once enough media has loaded,
            // with no separate play call.
            playWhenReady = true
            prepare()
        }
        // Callers only get the Player interface, and it is the same instance that onCleared
        // releases.
        player = exoPlayer
    }

    fun updateFullScreen(isFullScreen: Boolean) {
        _isFullScreen.update { isFullScreen }
        screenOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCleared() {
        super.onCleared()
        // Frees the player's resources, so player must not be used after this.
        player.release()
    }

    companion object {
        /**
         * Takes the SavedStateHandle and the Application from the creation extras, so the screen's
         * arguments reach init.
         */
        val factory = viewModelFactory {
            initializer {
                ExoPlayerViewModel(
                    createSavedStateHandle(),
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                )
            }
        }
    }
}
