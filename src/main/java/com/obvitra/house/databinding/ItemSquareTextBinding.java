/*
 * Binds the five child views of the item_square_text layout to non-null final fields. The inflate
 * methods build the layout and pass its root to bind. bind finds each view by id in a fixed order
 * and calls the private constructor only when all five are present; the first missing id is
 * reported by name in a NullPointerException.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemSquareTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivVstate;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViews;

  /**
   * The constructor is private, so every instance comes from bind and holds no null views.
   */
  private ItemSquareTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivVstate,
      @NonNull TextView tvDescribe, @NonNull TextView tvName, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVstate = ivVstate;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Adding the view by hand below keeps root as the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.item_square_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Code after this labeled block runs only after a break, with id naming the failed lookup; a
    // full success returns from inside the block.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vstate;
      ImageView ivVstate = ViewBindings.findChildViewById(rootView, id);
      if (ivVstate == null) {
        break missingId;
      }

      // The lookups stop at the first miss, so if tv_describe is absent, tv_name and tv_views are
      // never checked.
      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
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

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemSquareTextBinding((ConstraintLayout) rootView, ivAvatar, ivVstate, tvDescribe,
          tvName, tvViews);
    }
    // The missing id is converted to its resource name, for example
    // com.obvitra.house:id/tv_describe, and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
