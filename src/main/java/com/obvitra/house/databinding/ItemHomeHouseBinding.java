/*
 * Binds the item_home_house layout, exposing its root ConstraintLayout plus three image views and
 * five text views as final typed fields. inflate creates the view tree from item_home_house and
 * passes its root to bind; bind can also be used alone on an existing root. bind checks each of
 * the eight children in turn and builds the binding only when all are present, otherwise it throws
 * with the name of the first absent ID.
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

public final class ItemHomeHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSmallMask;

  @NonNull
  public final ImageView ivTrend;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitPrice;

  private ItemHomeHouseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivSmallMask, @NonNull ImageView ivTrend, @NonNull TextView tvLocation,
      @NonNull TextView tvPrice, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSmallMask = ivSmallMask;
    this.ivTrend = ivTrend;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, giving a root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the item root, not the parent; when
    // attachToParent is true the root is added afterwards with addView, keeping the layout params
    // the parent generated.
    View root = inflater.inflate(R.layout.item_home_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHouseBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup, so on a break it still names the child that
    // failed; lookup order (iv_cover first, tv_unit_price last) decides which ID is reported when
    // several are absent.
    missingId: {
      id = R.id.iv_cover;
      // The assignment casts the result of the generic lookup, so a view with this ID that is not
      // an ImageView raises ClassCastException.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_small_mask;
      ImageView ivSmallMask = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallMask == null) {
        break missingId;
      }

      id = R.id.iv_trend;
      ImageView ivTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTrend == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails if bind is handed a different view type.
      return new ItemHomeHouseBinding((ConstraintLayout) rootView, ivCover, ivSmallMask, ivTrend,
          tvLocation, tvPrice, tvSubTitle, tvTitle, tvUnitPrice);
    }
    // Builds the message from the resource name of the failing ID, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
