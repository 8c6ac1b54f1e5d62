/*
 * Wraps the item_home_footer layout so callers reach its root ConstraintLayout and five child
 * views through typed final fields instead of repeated ID lookups. Both inflate methods end in
 * bind, and bind can also be called on a view that was inflated elsewhere. bind resolves every
 * child before the constructor runs, so a returned binding never holds a null field; if a child is
 * absent it throws rather than returning a partial binding.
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

public final class ItemHomeFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvNavigateToHouse;

  @NonNull
  public final TextView tvNavigateToNews;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuide,
      @NonNull TextView tvNavigateToHouse, @NonNull TextView tvNavigateToNews,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvNavigateToHouse = tvNavigateToHouse;
    this.tvNavigateToNews = tvNavigateToNews;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the parent, when given, only supplies layout params;
    // attaching separately below keeps the value handed to bind the layout's own root rather than
    // the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_home_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the first
    // missing child; with both iv_guide and tv_title absent, the error names iv_guide because it
    // is checked first.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_navigate_to_house;
      TextView tvNavigateToHouse = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigateToHouse == null) {
        break missingId;
      }

      id = R.id.tv_navigate_to_news;
      TextView tvNavigateToNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigateToNews == null) {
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

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemHomeFooterBinding((ConstraintLayout) rootView, ivGuide, tvNavigateToHouse,
          tvNavigateToNews, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
