/*
 * Binds the item_refresh_header layout, a FrameLayout root with one ImageView. bind checks that
 * single id directly and throws a NullPointerException with the id's resource name if it is
 * absent. Otherwise it wraps the cast root and the image.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRefreshHeader;

  private ItemRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivRefreshHeader) {
    this.rootView = rootView;
    this.ivRefreshHeader = ivRefreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller is responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefreshHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.iv_refresh_header;
    ImageView ivRefreshHeader = ViewBindings.findChildViewById(rootView, id);
    if (ivRefreshHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; calling bind on a view of another type that contains
    // iv_refresh_header still throws ClassCastException here.
    return new ItemRefreshHeaderBinding((FrameLayout) rootView, ivRefreshHeader);
  }
}
