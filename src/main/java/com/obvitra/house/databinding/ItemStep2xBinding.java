/*
 * Binds the item_step_2x layout, whose root is a ConstraintLayout, and exposes its single add
 * image. inflate builds the tree and passes it to bind. bind finds iv_add and either wraps it with
 * the root or throws with that ID's resource name.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemStep2xBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  private ItemStep2xBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStep2xBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout parameters until
    // the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStep2xBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_step_2x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStep2xBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the labeled block to one shared error path.
    String missingId;
    missingId: {
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, R.id.iv_add);
      if (ivAdd == null) {
        // getResourceName returns the full name in package:type/entry form, so the exception
        // message ends with something like ":id/iv_add".
        missingId = rootView.getResources().getResourceName(R.id.iv_add);
        break missingId;
      }
      return new ItemStep2xBinding((ConstraintLayout) rootView, ivAdd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
