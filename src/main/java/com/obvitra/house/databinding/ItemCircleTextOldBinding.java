/*
 * Binds the eight child views of R.layout.item_circle_text_old to typed final fields. Each inflate
 * overload inflates the layout and passes the root to bind. bind looks the children up in
 * declaration order and either builds the binding or throws on the first id it cannot find.
 * Because of this, a constructed instance never holds a null field.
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

public final class ItemCircleTextOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The divider is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Group groupTail;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivViews;

  @NonNull
  public final ImageView ivVstate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvViews;

  /**
   * The constructor is private, so bind is the only way in and every argument is already
   * null-checked.
   */
  private ItemCircleTextOldBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Group groupTail, @NonNull ImageView ivAvatar, @NonNull ImageView ivViews,
      @NonNull ImageView ivVstate, @NonNull TextView tvName, @NonNull TextView tvText,
      @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupTail = groupTail;
    this.ivAvatar = ivAvatar;
    this.ivViews = ivViews;
    this.ivVstate = ivVstate;
    this.tvName = tvName;
    this.tvText = tvText;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleTextOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleTextOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; with attachToParent true the root is added
    // to it here, and bind then runs on that same root.
    View root = inflater.inflate(R.layout.item_circle_text_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleTextOldBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order divider, group_tail, iv_avatar, and so on; the first null exits
    // the block with id naming that view, and the later lookups are never tried.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // This line is reached only when all eight views were found; the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemCircleTextOldBinding((ConstraintLayout) rootView, divider, groupTail, ivAvatar,
          ivViews, ivVstate, tvName, tvText, tvViews);
    }
    // The thrown message carries the resource name of the first missing id, for example one ending
    // in id/tv_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
