/*
 * Binds the layout_hd_banner layout, pairing a Banner carousel with a TabLayout under a
 * ConstraintLayout root. inflate feeds the new tree to bind, which looks up banner first and
 * banner_navigator second and builds the binding only when both exist. This class does nothing to
 * keep the two widgets in step; it only holds the references.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class LayoutHdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TabLayout bannerNavigator;

  private LayoutHdBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TabLayout bannerNavigator) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerNavigator = bannerNavigator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hd_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdBannerBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the labeled block to one shared error path.
    String missingId;
    missingId: {
      Banner banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        missingId = rootView.getResources().getResourceName(R.id.banner);
        break missingId;
      }
      // This lookup runs only after banner was found, so a layout missing both views reports only
      // banner.
      TabLayout bannerNavigator = ViewBindings.findChildViewById(rootView, R.id.banner_navigator);
      if (bannerNavigator == null) {
        missingId = rootView.getResources().getResourceName(R.id.banner_navigator);
        break missingId;
      }
      return new LayoutHdBannerBinding((ConstraintLayout) rootView, banner, bannerNavigator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
