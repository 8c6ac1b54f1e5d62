/*
 * Binds the item_1228_my_order layout, a ConstraintLayout root with eighteen child views, to typed
 * public fields. inflate creates the tree and, after the optional attach, forwards it to bind.
 * bind searches for each child in a fixed order and stores the id before each search, so a failure
 * can report which view was absent. Only when all eighteen are found does bind call the private
 * constructor, so every field of a returned object is set.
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

public final class Item1228MyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancelMask;

  /**
   * The id iv_cover is also used by the house page binding, where it is an ImageFilterView. The
   * int id is shared across layouts, but each binding fixes its own view class for it.
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * Field names drop underscores and capitalize the next letter, so iv_guide_1 and iv_guide_2
   * become ivGuide1 and ivGuide2, and tv_pay2 becomes tvPay2 beside tvPay.
   */
  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivTimerBg;

  /**
   * A nested ConstraintLayout inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPay2;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvRefundTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidTime;

  /**
   * Parameters follow bind's lookup order; the constructor is private, so instances come only from
   * bind.
   */
  private Item1228MyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancelMask, @NonNull ImageView ivCover, @NonNull ImageView ivGuide1,
      @NonNull ImageView ivGuide2, @NonNull ImageView ivIndicator, @NonNull ImageView ivTimerBg,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvDelete,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPay, @NonNull TextView tvPay2,
      @NonNull TextView tvPayTime, @NonNull TextView tvRefundTime, @NonNull TextView tvState,
      @NonNull TextView tvSum, @NonNull TextView tvTimer, @NonNull TextView tvTitle,
      @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.ivCancelMask = ivCancelMask;
    this.ivCover = ivCover;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivIndicator = ivIndicator;
    this.ivTimerBg = ivTimerBg;
    this.layoutContent = layoutContent;
    this.tvDelete = tvDelete;
    this.tvOrderNo = tvOrderNo;
    this.tvPay = tvPay;
    this.tvPay2 = tvPay2;
    this.tvPayTime = tvPayTime;
    this.tvRefundTime = tvRefundTime;
    this.tvState = tvState;
    this.tvSum = tvSum;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item1228MyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item1228MyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching LayoutParams, while attach stays false so the
    // inflater returns the root; addView then attaches only on request and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_1228_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item1228MyOrderBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still holding the id that was just
    // searched, which the code after the block reports.
    missingId: {
      id = R.id.iv_cancel_mask;
      ImageView ivCancelMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelMask == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_guide_1;
      ImageView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_2;
      ImageView ivGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.iv_timer_bg;
      ImageView ivTimerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerBg == null) {
        break missingId;
      }

      // Searched from rootView like the views before it; the text views that follow are also
      // searched from rootView, not from inside layoutContent.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay2;
      TextView tvPay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPay2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_refund_time;
      TextView tvRefundTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTime == null) {
        break missingId;
      }

      // tv_state and tv_title also appear in other bindings. Each bind searches only the tree
      // under its own rootView, so the same id in separate item views resolves to separate
      // TextViews.
      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      // Reached only when all eighteen locals are non-null; the cast assumes the layout root is a
      // ConstraintLayout.
      return new Item1228MyOrderBinding((ConstraintLayout) rootView, ivCancelMask, ivCover,
          ivGuide1, ivGuide2, ivIndicator, ivTimerBg, layoutContent, tvDelete, tvOrderNo, tvPay,
          tvPay2, tvPayTime, tvRefundTime, tvState, tvSum, tvTimer, tvTitle, tvValidTime);
    }
    // Only the first missing view in the lookup order is named, even if later ones are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
