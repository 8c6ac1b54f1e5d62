/*
 * Inflates or binds item_house and holds typed references to its ConstraintLayout root and ten
 * child views of mixed types. bind resolves them in declaration order and aborts at the first
 * missing id with a NullPointerException that names it. A layout edit that drops or renames any of
 * these views therefore fails at bind time rather than later.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is still a view with an id, so bind requires it like every other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivNetworkFlag;

  @NonNull
  public final ImageView ivPriceUpDownBg;

  @NonNull
  public final ImageFilterView ivUrl;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final TextView tvCombination;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUpDown;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private; all eleven view arguments reach it only after bind has found each one.
   */
  private ItemHouseBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivNetworkFlag, @NonNull ImageView ivPriceUpDownBg,
      @NonNull ImageFilterView ivUrl, @NonNull LinearLayout layoutTags,
      @NonNull TextView tvCombination, @NonNull TextView tvDiscount, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUpDown, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivNetworkFlag = ivNetworkFlag;
    this.ivPriceUpDownBg = ivPriceUpDownBg;
    this.ivUrl = ivUrl;
    this.layoutTags = layoutTags;
    this.tvCombination = tvCombination;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvPriceUpDown = tvPriceUpDown;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; LayoutParams are up to whoever adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the item root. When parent is given, it still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_house, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.guideline;
      // Only rootView's descendants are searched, so rootView's own id never matches.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_network_flag;
      ImageView ivNetworkFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkFlag == null) {
        break missingId;
      }

      id = R.id.iv_price_up_down_bg;
      ImageView ivPriceUpDownBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceUpDownBg == null) {
        break missingId;
      }

      id = R.id.iv_url;
      // findChildViewById casts to the assigned type. If iv_url were not an ImageFilterView, this
      // line would throw ClassCastException instead of taking the missing-id path.
      ImageFilterView ivUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivUrl == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.tv_combination;
      TextView tvCombination = ViewBindings.findChildViewById(rootView, id);
      if (tvCombination == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_up_down;
      TextView tvPriceUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUpDown == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, matching getRoot's return type.
      return new ItemHouseBinding((ConstraintLayout) rootView, guideline, ivNetworkFlag,
          ivPriceUpDownBg, ivUrl, layoutTags, tvCombination, tvDiscount, tvPrice, tvPriceUpDown,
          tvSubTitle);
    }
    // Reached only via break, with id set to the lookup that failed. For example, a missing
    // layout_tags leaves id at R.id.layout_tags, because every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
