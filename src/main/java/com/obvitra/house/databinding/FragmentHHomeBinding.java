/*
 * Wraps the views of the fragment_h_home layout, whose root is a FrameLayout, behind seven typed
 * fields. The inflate methods inflate the layout and delegate to bind, and bind looks up each
 * required id in turn, building the binding only when none is missing and otherwise throwing a
 * NullPointerException with the missing id's resource name.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Immutable after construction: fields are final and set only by the private constructor, which
 * bind alone calls.
 */
public final class FragmentHHomeBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot returns a FrameLayout; bind casts to it and fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final ImageView ivRent;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvResList;

  private FragmentHHomeBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBg, @NonNull ImageView ivManager,
      @NonNull ImageView ivRent, @NonNull ImageView ivSale, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvResList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBg = ivBg;
    this.ivManager = ivManager;
    this.ivRent = ivRent;
    this.ivSale = ivSale;
    this.toolbar = toolbar;
    this.tvResList = tvResList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root element's layout_ attributes get no container to apply to.
   */
  @NonNull
  public static FragmentHHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view itself instead of letting the inflater attach it; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_h_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters for the error: if iv_rent and tv_res_list are both missing, the first check to
    // fail is iv_rent, so that is the id reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.iv_rent;
      ImageView ivRent = ViewBindings.findChildViewById(rootView, id);
      if (ivRent == null) {
        break missingId;
      }

      id = R.id.iv_sale;
      ImageView ivSale = ViewBindings.findChildViewById(rootView, id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_res_list;
      TextView tvResList = ViewBindings.findChildViewById(rootView, id);
      if (tvResList == null) {
        break missingId;
      }

      return new FragmentHHomeBinding((FrameLayout) rootView, appBarLayout, ivBg, ivManager, ivRent,
          ivSale, toolbar, tvResList);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, such as one
    // ending in :id/iv_rent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
