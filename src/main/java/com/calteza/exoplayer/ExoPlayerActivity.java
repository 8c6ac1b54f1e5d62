/*
 * Shows a video from a URL passed in the intent, with playback tied to the screen's lifecycle.
 * start packs the URL into the intent. onCreate reads the URL back, hands the PlayerView to
 * ExoLifecycle, and then adds an observer. That observer calls play at most once per started
 * period, using a flag that onStop clears.
 */
package com.calteza.exoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays one video full screen, with the player's own controls. The player follows the screen's
 * lifecycle (ExoLifecycle): made when it starts, released when it stops; coming back plays the
 * video again from the beginning.
 */
public class ExoPlayerActivity extends AppCompatActivity {

    /**
     * start writes the URL under this key and onCreate reads it back, so both must use this same
     * constant.
     */
    private static final String EXTRA_VIDEO_URL = "com.calteza.exoplayer.extra.VIDEO_URL";

    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, ExoPlayerActivity.class)
                .putExtra(EXTRA_VIDEO_URL, videoUrl);
        // Starting an activity from a context that is not an Activity, such as an Application or
        // Service, needs FLAG_ACTIVITY_NEW_TASK because there is no task to join.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        // Same null check as SystemUI.hideActionBar: with no action bar from the theme, the hide
        // call is skipped.
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        final String videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        PlayerView playerView = findViewById(R.id.player_view);
        // Registered first, so its player exists when the observer below starts playback.
        final ExoLifecycle exoLifecycle = new ExoLifecycle(playerView);
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // Pausing and resuming without a stop, for example behind a dialog, leaves this true,
            // so play is not called twice. After a stop, the next resume plays again.
            private boolean playing;

            // The player is made at start (API > 23) or resume (older), so playback starts at resume.
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // A missing or empty URL never reaches play, so the player is left without a
                // source.
                if (!playing && videoUrl != null && !videoUrl.isEmpty()) {
                    exoLifecycle.play(videoUrl);
                    playing = true;
                }
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                playing = false;
            }
        });
    }
}
