/*
 * Binds the item_1228_house_page layout to typed references for the twenty child views under its
 * ConstraintLayout root. These are plain and ImageFilterView images, a nested content
 * ConstraintLayout and many TextViews, with matching rent and sale sets of background, detail,
 * logo, button, price and title. Callers get an instance from inflate, which creates the tree and
 * forwards it to bind, or from bind on an existing tree. bind resolves every child in one fixed
 * sequence before the private constructor stores them, so a returned object has all twenty
 * references set; any missing child ends in an exception instead.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class Item1228HousePageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * ivCover, ivRentBg and ivSaleBg are ImageFilterView rather than ImageView. The generic lookup
   * is cast to the type of the variable it is assigned to, so a layout that declares one of these
   * ids with an incompatible class throws a ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageFilterView ivRentBg;

  @NonNull
  public final ImageView ivRentDetail;

  @NonNull
  public final ImageView ivRentLogo;

  @NonNull
  public final ImageFilterView ivSaleBg;

  @NonNull
  public final ImageView ivSaleDetail;

  @NonNull
  public final ImageView ivSaleLogo;

  /**
   * A second ConstraintLayout found inside the root; it is a different view from rootView, since
   * findChildViewById never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvRentBtn;

  @NonNull
  public final TextView tvRentPrice;

  @NonNull
  public final TextView tvRentTitle;

  @NonNull
  public final TextView tvSaleBtn;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSaleTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the same order as bind's lookups; bind is the only caller, and it calls here
   * only after every lookup returned non-null.
   */
  private Item1228HousePageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageFilterView ivCover, @NonNull ImageFilterView ivRentBg,
      @NonNull ImageView ivRentDetail, @NonNull ImageView ivRentLogo,
      @NonNull ImageFilterView ivSaleBg, @NonNull ImageView ivSaleDetail,
      @NonNull ImageView ivSaleLogo, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvModify, @NonNull TextView tvRemove, @NonNull TextView tvRentBtn,
      @NonNull TextView tvRentPrice, @NonNull TextView tvRentTitle, @NonNull TextView tvSaleBtn,
      @NonNull TextView tvSalePrice, @NonNull TextView tvSaleTitle, @NonNull TextView tvState,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivRentBg = ivRentBg;
    this.ivRentDetail = ivRentDetail;
    this.ivRentLogo = ivRentLogo;
    this.ivSaleBg = ivSaleBg;
    this.ivSaleDetail = ivSaleDetail;
    this.ivSaleLogo = ivSaleLogo;
    this.layoutContent = layoutContent;
    this.tvModify = tvModify;
    this.tvRemove = tvRemove;
    this.tvRentBtn = tvRentBtn;
    this.tvRentPrice = tvRentPrice;
    this.tvRentTitle = tvRentTitle;
    this.tvSaleBtn = tvSaleBtn;
    this.tvSalePrice = tvSalePrice;
    this.tvSaleTitle = tvSaleTitle;
    this.tvState = tvState;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item1228HousePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no LayoutParams from a container and
    // the caller must add getRoot() to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item1228HousePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because inflating with attach set would return
    // the parent instead of the layout root; attaching is done by the explicit addView, so bind
    // always receives the root.
    View root = inflater.inflate(R.layout.item_1228_house_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item1228HousePageBinding bind(@NonNull View rootView) {
    int id;
    // All twenty lookups sit inside this labeled block. Any null result breaks out with id naming
    // that view and skips the constructor call.
    missingId: {
      // The checks run alphabetically by id name, and that order only decides which id is
      // reported: if iv_rent_logo and tv_title are both missing, the checks stop at iv_rent_logo
      // and tv_title is never searched.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_rent_bg;
      ImageFilterView ivRentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRentBg == null) {
        break missingId;
      }

      id = R.id.iv_rent_detail;
      ImageView ivRentDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivRentDetail == null) {
        break missingId;
      }

      id = R.id.iv_rent_logo;
      ImageView ivRentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRentLogo == null) {
        break missingId;
      }

      id = R.id.iv_sale_bg;
      ImageFilterView ivSaleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSaleBg == null) {
        break missingId;
      }

      id = R.id.iv_sale_detail;
      ImageView ivSaleDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSaleDetail == null) {
        break missingId;
      }

      id = R.id.iv_sale_logo;
      ImageView ivSaleLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSaleLogo == null) {
        break missingId;
      }

      // Looked up like any leaf view even though it is a container. The text views after it are
      // still searched from rootView, so they are found wherever they sit in the tree, inside
      // layoutContent or not.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_rent_btn;
      TextView tvRentBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRentBtn == null) {
        break missingId;
      }

      id = R.id.tv_rent_price;
      TextView tvRentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPrice == null) {
        break missingId;
      }

      id = R.id.tv_rent_title;
      TextView tvRentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRentTitle == null) {
        break missingId;
      }

      id = R.id.tv_sale_btn;
      TextView tvSaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleBtn == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_title;
      TextView tvSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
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

      return new Item1228HousePageBinding((ConstraintLayout) rootView, ivBg, ivCover, ivRentBg,
          ivRentDetail, ivRentLogo, ivSaleBg, ivSaleDetail, ivSaleLogo, layoutContent, tvModify,
          tvRemove, tvRentBtn, tvRentPrice, tvRentTitle, tvSaleBtn, tvSalePrice, tvSaleTitle,
          tvState, tvSubTitle, tvTitle);
    }
    // getResourceName turns the int id back into its name in the form package:type/entry for the
    // message; only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
