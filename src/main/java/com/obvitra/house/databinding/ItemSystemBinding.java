/*
 * Binds the item_system layout, a ConstraintLayout holding a number text and a body text. Both
 * inflate overloads end in bind, which resolves tv_num and then tv_text in that order. If both are
 * missing, only tv_num is named in the thrown exception, because the first failed lookup leaves
 * the block.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvText;

  private ItemSystemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNum,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation rather than inside it, so the returned binding's root is
      // the inflated item itself and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the labeled block to one shared error path.
    String missingId;
    missingId: {
      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_num);
        break missingId;
      }
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_text);
        break missingId;
      }
      // Reached only when both lookups succeeded, so every view passed to the constructor is
      // non-null as its annotation states.
      return new ItemSystemBinding((ConstraintLayout) rootView, tvNum, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
