/*
 * Maps the item_publish_house layout onto a binding with a plain View, an ImageView and three
 * TextViews under a ConstraintLayout root. Callers get it through either inflate overload, or
 * through bind on a tree they inflated themselves. bind resolves the five ids in a fixed order and
 * refuses to build a partial binding.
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

public final class ItemPublishHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View rather than a narrower widget type, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View btnBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemPublishHouseBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull ImageView ivBg, @NonNull TextView tvDescribe, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.ivBg = ivBg;
    this.tvDescribe = tvDescribe;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishHouseBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_bg;
      View btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // The result type is inferred from the variable, so if iv_bg were some other kind of view,
      // this assignment would throw ClassCastException rather than break out.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every argument is non-null, as the
      // constructor's annotations require.
      return new ItemPublishHouseBinding((ConstraintLayout) rootView, btnBg, ivBg, tvDescribe,
          tvSubTitle, tvTitle);
    }
    // If btn_bg is found but iv_bg is missing, id is R.id.iv_bg and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
