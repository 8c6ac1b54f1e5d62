/*
 * Binds the layout_gallery layout, a RelativeLayout wrapping one Banner widget. inflate produces
 * the tree, and bind finds the banner by ID. bind then returns the binding or throws a
 * NullPointerException that names the missing ID.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.youth.banner.Banner;

public final class LayoutGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  private LayoutGalleryBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the labeled block to one shared error path.
    String missingId;
    missingId: {
      // The generic lookup takes its type from the assignment. If a view with this ID exists but
      // is not a Banner, the failure is a ClassCastException, not the missing-view path.
      Banner banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        missingId = rootView.getResources().getResourceName(R.id.banner);
        break missingId;
      }
      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutGalleryBinding((RelativeLayout) rootView, banner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
