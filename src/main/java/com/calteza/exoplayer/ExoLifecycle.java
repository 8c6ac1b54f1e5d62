/*
 * Ties one ExoPlayer to the lifecycle of the activity hosting a given PlayerView. The constructor
 * registers this object as an observer. A start or resume callback builds the player and binds it
 * to the view, and a pause or stop callback pauses the view and releases the player. The API level
 * decides which pair of callbacks does the work, and play() loads a progressive media URL into the
 * current player.
 */
package com.calteza.exoplayer;

import com.google.android.exoplayer2.MediaItem;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class ExoLifecycle implements DefaultLifecycleObserver {
    private SimpleExoPlayer exoPlayer;
    private PlayerView playerView;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // From API 24 an activity in multi-window mode can stay visible while paused, so on those
        // releases the player lives from start to stop rather than from resume to pause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // On API 23 and below this is where the player is created. On later releases it rebuilds
        // the player only when none exists at this point.
        if ((Util.SDK_INT <= 23 || exoPlayer == null)) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    private void initializePlayer() {
        // playerView is set in the constructor. An existing player is kept, so repeated start and
        // resume calls never build a second player while one is alive.
        Context context = playerView.getContext();
        if (exoPlayer == null) {
            exoPlayer = new SimpleExoPlayer.Builder(context)
                    .setTrackSelector(new DefaultTrackSelector(context))
                    .build();
            exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
            playerView.setPlayer(exoPlayer);
        }
    }

    private void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Must be called while a player exists, between the create and release callbacks, because
     * exoPlayer is used here without a null check.
     */
    public void play(String videoUrl) {
        // Stopping first ends the previous media; prepare below replaces it, so the new URL starts clean.
        exoPlayer.stop();
        Context context = playerView.getContext();
        String userAgent = Util.getUserAgent(context, context.getPackageName());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(videoUrl));
        exoPlayer.setPlayWhenReady(true);
        // resetPosition true starts the new source from its default position, while resetState
        // false keeps the player's other state.
        exoPlayer.prepare(progressiveMediaSource, true, false);
    }

    public ExoLifecycle(PlayerView playerView) {
        this.playerView = playerView;
        Context context = playerView.getContext();
        // Only a context that is a LifecycleOwner receives the callbacks. For any other context
        // none of them run, and no player is ever built.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }
}
