/*
 * Holds typed references to the views of the dialog_nav_center layout: three image views,
 * ivDismiss, ivWymf and ivWyzf, under a RelativeLayout root. Both inflate methods end in bind,
 * which requires all three and throws naming the first missing one.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class DialogNavCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivWymf;

  @NonNull
  public final ImageView ivWyzf;

  /**
   * Only bind calls this, once all three lookups are non-null.
   */
  private DialogNavCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivWymf, @NonNull ImageView ivWyzf) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivWymf = ivWymf;
    this.ivWyzf = ivWyzf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; the addView below attaches, and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_nav_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so the break leaves the failing ID; order is iv_dismiss,
    // iv_wymf, iv_wyzf.
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_wymf;
      ImageView ivWymf = ViewBindings.findChildViewById(rootView, id);
      if (ivWymf == null) {
        break missingId;
      }

      id = R.id.iv_wyzf;
      ImageView ivWyzf = ViewBindings.findChildViewById(rootView, id);
      if (ivWyzf == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DialogNavCenterBinding((RelativeLayout) rootView, ivDismiss, ivWymf, ivWyzf);
    }
    // Runs only after a break, naming the missing resource in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
