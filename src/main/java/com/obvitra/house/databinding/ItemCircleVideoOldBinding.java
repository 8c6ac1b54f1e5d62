/*
 * Binds the ten child views of R.layout.item_circle_video_old to typed final fields. inflate
 * creates the view tree and calls bind, which checks each required id in turn. bind then
 * constructs the binding only if every lookup succeeds, so a returned binding never has a null
 * field. A missing view instead ends in a NullPointerException that names it.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemCircleVideoOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupTail;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCoverUrl;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivViews;

  @NonNull
  public final ImageView ivVstate;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViews;

  /**
   * The constructor is private and called only from bind, after every argument has passed its null
   * check.
   */
  private ItemCircleVideoOldBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTail,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCoverUrl, @NonNull ImageView ivVideo,
      @NonNull ImageView ivViews, @NonNull ImageView ivVstate, @NonNull TextView tvDescribe,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.groupTail = groupTail;
    this.ivAvatar = ivAvatar;
    this.ivCoverUrl = ivCoverUrl;
    this.ivVideo = ivVideo;
    this.ivViews = ivViews;
    this.ivVstate = ivVstate;
    this.tvDescribe = tvDescribe;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleVideoOldBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the returned root has no
    // parent and no container-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleVideoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself because attachToRoot is false; the explicit
    // addView below does that only when asked.
    View root = inflater.inflate(R.layout.item_circle_video_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleVideoOldBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Unlike the image layout, this one has no card_view lookup and starts at group_tail; any
    // break carries the current id on to the throw below the block.
    missingId: {
      id = R.id.group_tail;
      Group groupTail = ViewBindings.findChildViewById(rootView, id);
      if (groupTail == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover_url;
      ImageView ivCoverUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverUrl == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_views;
      ImageView ivViews = ViewBindings.findChildViewById(rootView, id);
      if (ivViews == null) {
        break missingId;
      }

      id = R.id.iv_vstate;
      ImageView ivVstate = ViewBindings.findChildViewById(rootView, id);
      if (ivVstate == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // A successful return needs all ten views present and the root to be a ConstraintLayout; a
      // different root type throws ClassCastException here.
      return new ItemCircleVideoOldBinding((ConstraintLayout) rootView, groupTail, ivAvatar,
          ivCoverUrl, ivVideo, ivViews, ivVstate, tvDescribe, tvDuration, tvName, tvViews);
    }
    // The message is built from the id that failed, for example a name ending in id/tv_duration
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
