/*
 * Inflates or binds item_house_editable, whose FrameLayout root holds two TextViews, tv_community
 * and tv_status. Both inflate overloads end in bind, which must find both ids under the root or it
 * throws, naming the missing one.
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

public final class ItemHouseEditableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvStatus;

  private ItemHouseEditableBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCommunity,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvCommunity = tvCommunity;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the FrameLayout that bind cast the root to, narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the item root; the addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.item_house_editable, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseEditableBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_community;
      TextView tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; any other root type throws ClassCastException.
      return new ItemHouseEditableBinding((FrameLayout) rootView, tvCommunity, tvStatus);
    }
    // id names the first of tv_community or tv_status that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
