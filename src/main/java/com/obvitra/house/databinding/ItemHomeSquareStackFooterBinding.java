/*
 * Inflates or binds item_home_square_stack_footer, which exposes only its ConstraintLayout root
 * and no child views. With no ids to resolve, bind checks nothing but the root itself before
 * wrapping it.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvitra.house.R;

public final class ItemHomeSquareStackFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemHomeSquareStackFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSquareStackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSquareStackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the addView below attaches when asked, so bind receives the footer
    // root.
    View root = inflater.inflate(R.layout.item_home_square_stack_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSquareStackFooterBinding bind(@NonNull View rootView) {
    // The explicit null check matters because there are no child lookups, so nothing else would
    // reject a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ItemHomeSquareStackFooterBinding((ConstraintLayout) rootView);
  }
}
