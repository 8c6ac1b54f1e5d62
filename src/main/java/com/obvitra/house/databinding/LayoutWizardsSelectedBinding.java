/*
 * Binds the layout_wizards_selected layout: a FrameLayout root with an image, a linear content
 * container and a hint text view. inflate creates the tree and passes the root to bind. bind
 * resolves the three children in order and returns an immutable holder. If any of them is absent,
 * bind throws a NullPointerException naming that id.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class LayoutWizardsSelectedBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots elsewhere, this root is a FrameLayout. bind casts to that
   * type, and getRoot returns it typed as such.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSeller;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvHint;

  private LayoutWizardsSelectedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSeller,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivSeller = ivSeller;
    this.layoutContent = layoutContent;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWizardsSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the FrameLayout root. The root is
   * attached afterwards only when attachToParent is true, and that path needs a non-null parent.
   */
  @NonNull
  public static LayoutWizardsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wizards_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWizardsSelectedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Search order is iv_seller, layout_content, tv_hint. The first absent one stops the search
    // and is the one reported.
    missingId: {
      id = R.id.iv_seller;
      ImageView ivSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivSeller == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only after all three lookups return views. A root of any type other than
      // FrameLayout throws ClassCastException here.
      return new LayoutWizardsSelectedBinding((FrameLayout) rootView, ivSeller, layoutContent,
          tvHint);
    }
    // The numeric id becomes a name such as package:id/tv_hint for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
