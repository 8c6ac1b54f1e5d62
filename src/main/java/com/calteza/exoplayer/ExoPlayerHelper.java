/*
 * Wraps one lazily built ExoPlayer for a context that is held only weakly. createPlayer builds the
 * player or returns the existing one, and play loads a URL into it. releasePlayer records the
 * playback state and frees the player, after which createPlayer makes a new one.
 */
package com.calteza.exoplayer;

import com.google.android.exoplayer2.MediaItem;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;

public class ExoPlayerHelper {

    private ExoPlayer player;
    /**
     * Held weakly so the helper does not keep a context alive. get() returns null once that
     * context has been collected.
     */
    private WeakReference<Context>reference;

    private boolean playWhenReady;
    private int currentWindowIndex;
    private long contentPosition;

    public ExoPlayerHelper(Context context) {
        reference = new WeakReference<>(context);
    }

    public void play(String videoUrl) {
        // Does nothing unless createPlayer has run since the last release.
        if (player!=null) {
            Context context = reference.get();
            String userAgent = Util.getUserAgent(context, context.getPackageName());
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
            ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUrl));
            player.setPlayWhenReady(true);
            player.prepare(progressiveMediaSource);
        }
    }

    public ExoPlayer createPlayer() {
        Context context = reference.get();

        // Returns the same player on repeated calls until releasePlayer clears it.
        if (player==null) {
            player = new SimpleExoPlayer.Builder(context).build();
        }

        return player;
    }

    public void releasePlayer() {
        if (player!=null) {
            // Records whether playback was requested, the window index and the position before the
            // player is freed.
            playWhenReady = player.getPlayWhenReady();
            currentWindowIndex = player.getCurrentWindowIndex();
            // Clamps the saved position so it is never below zero.
            contentPosition = Math.max(0, contentPosition = player.getContentPosition());
            player.release();
            player = null;
        }
    }
}
