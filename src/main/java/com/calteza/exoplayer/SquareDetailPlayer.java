/*
 * Owns a PlayerView it creates itself, plus an ExoPlayer whose life follows lifecycle callbacks.
 * Start or resume builds the player and binds it to the view, and pause or stop releases it; the
 * API level chooses which pair acts. attachParent places the view in a container, and play loads a
 * progressive URL. The callbacks run only once this object is added as an observer to a Lifecycle,
 * which the constructor does not do.
 */
package com.calteza.exoplayer;

import com.google.android.exoplayer2.MediaItem;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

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

public class SquareDetailPlayer implements DefaultLifecycleObserver {

    private PlayerView playerView;
    private SimpleExoPlayer player;

    public SquareDetailPlayer(Context context) {
        playerView = new PlayerView(context);
        playerView.setResizeMode(1);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // API 24 and above can show a paused activity in multi-window mode, so on those releases
        // the player spans start to stop.
        if (Util.SDK_INT > 23) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Below API 24 this is where the player is created. On later releases it rebuilds the
        // player only when none exists.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Paired with the resume branch: on API 23 and below the player is released on every
        // pause.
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

    public void attachParent(ViewGroup container) {
        // Clearing the container first means a repeated call on the same container removes the
        // earlier copy of the view. A view that still has a parent cannot be added again.
        container.removeAllViews();
        container.addView(playerView, -1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void play(String videoUrl) {
        // A player must exist here, between the create and release callbacks, because the method
        // does not check for one.
        player.stop();
        Context context = playerView.getContext();
        String userAgent = Util.getUserAgent(context, context.getPackageName());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(videoUrl));
        player.setPlayWhenReady(true);
        // resetPosition true starts from the default position, and resetState false keeps other
        // player state.
        player.prepare(progressiveMediaSource, true, false);
    }

    private void initializePlayer() {
        Context context = playerView.getContext();
        // Builds only when no player exists, so the view is bound to at most one live player.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context)
                    .setTrackSelector(new DefaultTrackSelector(context))
                    .build();
            player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            playerView.setPlayer(player);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
