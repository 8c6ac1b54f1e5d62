/*
 * Inflates or binds item_house_favorite, whose FrameLayout root holds two nested FrameLayouts, two
 * ImageViews and two TextViews. bind resolves them in a fixed order and fails on the first absent
 * id. Because the root and two of the children share the FrameLayout type, each is told apart only
 * by the id used to find it.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemHouseFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.container under the root; it is a child, not the root that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivHouseState;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final FrameLayout layoutUnCollect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvUnCollect;

  /**
   * Private; reached only after bind has found every child.
   */
  private ItemHouseFavoriteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivHouseState, @NonNull ImageView ivMask,
      @NonNull FrameLayout layoutUnCollect, @NonNull TextView tvDelete,
      @NonNull TextView tvUnCollect) {
    this.rootView = rootView;
    this.container = container;
    this.ivHouseState = ivHouseState;
    this.ivMask = ivMask;
    this.layoutUnCollect = layoutUnCollect;
    this.tvDelete = tvDelete;
    this.tvUnCollect = tvUnCollect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.item_house_favorite, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.container;
      // The search covers rootView's descendants only, so the root itself cannot satisfy
      // R.id.container even if it carried that id.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_house_state;
      ImageView ivHouseState = ViewBindings.findChildViewById(rootView, id);
      if (ivHouseState == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.layout_un_collect;
      FrameLayout layoutUnCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnCollect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_un_collect;
      TextView tvUnCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnCollect == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ItemHouseFavoriteBinding((FrameLayout) rootView, container, ivHouseState, ivMask,
          layoutUnCollect, tvDelete, tvUnCollect);
    }
    // id is the id of the failing lookup. A missing iv_mask, for instance, leaves id at
    // R.id.iv_mask, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
