/*
 * Holds typed references to the two images and the title text inside the item_step_2 layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree and hand it to bind, which
 * looks up each child by ID and builds the binding only when all three are present. Callers may
 * also call bind directly on a view they inflated themselves.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final TextView tvTitle;

  private ItemStep2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivExample, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivExample = ivExample;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach set to false lets the parent supply layout
    // parameters for the root, and leaves attaching to the next lines. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStep2Binding bind(@NonNull View rootView) {
    // Each missing view jumps out of the labeled block to one shared error path.
    String missingId;
    missingId: {
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, R.id.iv_add);
      if (ivAdd == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv_add);
        break missingId;
      }
      ImageView ivExample = ViewBindings.findChildViewById(rootView, R.id.iv_example);
      if (ivExample == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv_example);
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_title);
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemStep2Binding((LinearLayout) rootView, ivAdd, ivExample, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
