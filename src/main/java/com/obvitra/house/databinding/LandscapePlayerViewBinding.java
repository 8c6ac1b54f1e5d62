/*
 * Wraps the landscape_player_view layout, whose root element is itself a media3 PlayerView, so no
 * child lookups are needed. bind casts the given root and stores it twice, so getRoot() and
 * landscapePlayerView refer to the same object. A root of any other type fails with
 * ClassCastException.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.obvitra.house.R;

public final class LandscapePlayerViewBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final PlayerView landscapePlayerView;

  private LandscapePlayerViewBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView landscapePlayerView) {
    this.rootView = rootView;
    this.landscapePlayerView = landscapePlayerView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapePlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landscape_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapePlayerViewBinding bind(@NonNull View rootView) {
    // There is no child ID to search for here, so the only check is that a view was passed. The
    // message names the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PlayerView landscapePlayerView = (PlayerView) rootView;

    return new LandscapePlayerViewBinding((PlayerView) rootView, landscapePlayerView);
  }
}
