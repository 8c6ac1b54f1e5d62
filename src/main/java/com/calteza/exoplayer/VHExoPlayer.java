/*
 * A RecyclerView row that shows a video through a PlayerView with its controls turned off,
 * together with a cover image and a play icon. An ExoPlayerHelper holds the player. The row binds
 * that player to the view when the row is built or resumed, and releases it on pause or detach.
 */
package com.calteza.exoplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;

public class VHExoPlayer extends RecyclerView.ViewHolder implements View.OnClickListener {

    private PlayerView player_view;
    private ImageView iv_video_cover,iv_video_play;
    private String videoUrl;
    private String coverUrl;
    private ExoPlayerHelper helper;

    public static VHExoPlayer create(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_exo_player, viewGroup,false);
        return new VHExoPlayer(view);
    }

    public VHExoPlayer(View itemView) {
        super(itemView);

        player_view = itemView.findViewById(R.id.player_view);
        iv_video_cover = itemView.findViewById(R.id.iv_video_cover);
        iv_video_play = itemView.findViewById(R.id.iv_video_play);

        player_view.setUseController(false);
        // The application context is passed so the helper's weak reference points at a context
        // that lasts for the whole process.
        helper = new ExoPlayerHelper(itemView.getContext().getApplicationContext());

        iv_video_cover.setVisibility(View.GONE);
        iv_video_play.setVisibility(View.GONE);
        player_view.setPlayer(helper.createPlayer());
    }

    @Override
    public void onClick(View v) {
        iv_video_cover.setVisibility(View.GONE);
        iv_video_play.setVisibility(View.GONE);
        helper.play(videoUrl);
    }

    /**
     * Stores both URLs and loads the cover with Glide, but starts no playback. bindTo stores the
     * URLs and plays at once.
     */
    public void updateUI(String coverUrl, String videoUrl) {
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;

        Glide.with(iv_video_cover).load(coverUrl).into(iv_video_cover);
    }

    public void onResume() {
        iv_video_cover.setVisibility(View.VISIBLE);
        iv_video_play.setVisibility(View.VISIBLE);

        // createPlayer returns the existing player if one is still present, or builds a new one
        // after a release.
        player_view.setPlayer(helper.createPlayer());
        player_view.onResume();
    }

    public void onPause() {
        player_view.onPause();
        // Unbinding before the release leaves the view with no player once the helper drops it.
        player_view.setPlayer(null);
        helper.releasePlayer();
    }

    public void bindTo(String coverUrl, String videoUrl) {
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        helper.play(this.videoUrl);
    }

    public void attach() {
        player_view.onResume();
        iv_video_play.setVisibility(View.GONE);
    }

    /**
     * After this call, helper.play does nothing until onResume creates a new player.
     */
    public void detach() {
        player_view.onPause();
        helper.releasePlayer();
    }
}
