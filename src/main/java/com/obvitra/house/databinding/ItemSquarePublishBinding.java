/*
 * Binds the item_square_publish layout: a ConstraintLayout root with two required ImageViews and
 * one TextView. The inflate methods create the layout and pass its root to bind, which finds the
 * three views in order. bind builds the instance only when all three are present, and otherwise
 * throws a NullPointerException naming the first id that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemSquarePublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUrl;

  @NonNull
  public final TextView tvAdd;

  /**
   * The constructor is private and is reached only from bind, after all three views have been
   * found.
   */
  private ItemSquarePublishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivUrl, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUrl = ivUrl;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquarePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquarePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so root stays the layout
    // itself.
    View root = inflater.inflate(R.layout.item_square_publish, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or a NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquarePublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id pointing at the failed view. Success returns inside the
    // block.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_url;
      ImageView ivUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivUrl == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout, and throws ClassCastException
      // otherwise.
      return new ItemSquarePublishBinding((ConstraintLayout) rootView, ivClose, ivUrl, tvAdd);
    }
    // If, for example, iv_url is the first view not found, the message ends with its resource
    // name, such as com.obvitra.house:id/iv_url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
