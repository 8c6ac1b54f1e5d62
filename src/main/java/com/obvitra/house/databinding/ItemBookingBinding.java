/*
 * Binds the item_booking layout to public final fields: a LinearLayout root holding a FrameLayout
 * container, two LinearLayout sections, two RecyclerViews and ten TextViews. inflate creates the
 * tree and bind resolves each id in a fixed order, so an object exists only once all fifteen
 * children are found. Callers then read or fill the fields directly; the class keeps no other
 * state and does no work beyond the lookups.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemBookingBinding implements ViewBinding {
  /**
   * Root of the inflated row, handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutReason;

  @NonNull
  public final LinearLayout layoutRemarks;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvCancelKey;

  @NonNull
  public final TextView tvCancelWatching;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeKey;

  /**
   * Takes every view already resolved by bind. Because the constructor is private, bind is the
   * only way to obtain an instance, and no field can be null.
   */
  private ItemBookingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout layoutReason, @NonNull LinearLayout layoutRemarks,
      @NonNull RecyclerView rvImage, @NonNull RecyclerView rvTag, @NonNull TextView tvCancelApply,
      @NonNull TextView tvCancelKey, @NonNull TextView tvCancelWatching,
      @NonNull TextView tvDelete, @NonNull TextView tvDescribe, @NonNull TextView tvReason,
      @NonNull TextView tvRemark, @NonNull TextView tvRemarkTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTimeKey) {
    this.rootView = rootView;
    this.container = container;
    this.layoutReason = layoutReason;
    this.layoutRemarks = layoutRemarks;
    this.rvImage = rvImage;
    this.rvTag = rvTag;
    this.tvCancelApply = tvCancelApply;
    this.tvCancelKey = tvCancelKey;
    this.tvCancelWatching = tvCancelWatching;
    this.tvDelete = tvDelete;
    this.tvDescribe = tvDescribe;
    this.tvReason = tvReason;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvTime = tvTime;
    this.tvTimeKey = tvTimeKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this form when a parent is known: inflating against the parent keeps the root's XML
   * layout_width and layout_height, which the one-argument form drops because it passes null.
   */
  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // The order of the lookups below decides the message when several ids are absent. With both
    // tv_reason and tv_time missing, the break happens at tv_reason, and the message reads
    // "Missing required view with ID: " followed by a name of the form package:id/tv_reason.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_reason;
      LinearLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.layout_remarks;
      LinearLayout layoutRemarks = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemarks == null) {
        break missingId;
      }

      // The RecyclerViews are only located here; no adapter or layout manager is set, so the
      // caller has to supply both.
      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply;
      TextView tvCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = R.id.tv_cancel_key;
      TextView tvCancelKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelKey == null) {
        break missingId;
      }

      id = R.id.tv_cancel_watching;
      TextView tvCancelWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelWatching == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_key;
      TextView tvTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeKey == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other root type throws
      // ClassCastException here rather than a NullPointerException.
      return new ItemBookingBinding((LinearLayout) rootView, container, layoutReason,
          layoutRemarks, rvImage, rvTag, tvCancelApply, tvCancelKey, tvCancelWatching, tvDelete,
          tvDescribe, tvReason, tvRemark, tvRemarkTitle, tvTime, tvTimeKey);
    }
    // getResourceName turns the int id back into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
