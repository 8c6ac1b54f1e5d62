/*
 * Inflates or binds item_house_details_banner, whose ConstraintLayout root holds two ImageViews,
 * iv_url and iv_video. bind finds iv_url first and then iv_video, and the exception names
 * whichever of them it failed to find first.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemHouseDetailsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUrl;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Only bind calls this, after both image views were found.
   */
  private ItemHouseDetailsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUrl, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.ivUrl = ivUrl;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseDetailsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, unparented inflate through the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseDetailsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for LayoutParams only. Attaching is left to addView, so bind sees this
    // layout's root.
    View root = inflater.inflate(R.layout.item_house_details_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseDetailsBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_url;
      ImageView ivUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivUrl == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a ConstraintLayout.
      return new ItemHouseDetailsBannerBinding((ConstraintLayout) rootView, ivUrl, ivVideo);
    }
    // If only iv_video is absent, id is R.id.iv_video at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
