/*
 * Binds the single text view of R.layout.item_community_list under a FrameLayout root. inflate
 * creates the layout and calls bind, which returns a binding or throws if the view is missing.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemCommunityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCommunity;

  private ItemCommunityListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCommunity) {
    this.rootView = rootView;
    this.tvCommunity = tvCommunity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityListBinding bind(@NonNull View rootView) {
    // id is set before the lookup, so the throw below can report which view was missing.
    int id;
    missingId: {
      id = R.id.tv_community;
      TextView tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      // Unlike most of these bindings, this root is cast to FrameLayout, so a layout with any
      // other root type fails here.
      return new ItemCommunityListBinding((FrameLayout) rootView, tvCommunity);
    }
    // With only one lookup, reaching this line always means tv_community was absent, and the
    // message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
