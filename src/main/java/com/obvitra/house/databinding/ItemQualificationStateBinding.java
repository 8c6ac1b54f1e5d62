/*
 * Collects the fourteen child views of the item_qualification_state layout behind one binding
 * whose root is a LinearLayout; they are one ImageView, two nested LinearLayouts and eleven
 * TextViews. inflate creates the tree and hands it to bind. bind resolves each id in the order the
 * fields are declared and either builds the full binding or throws, naming the first missing id.
 * Nothing is bound lazily, so once an instance exists every field refers to a view found under the
 * same root that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemQualificationStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * layoutReason and layoutTails are children found by id under the root; they are distinct from
   * rootView, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutReason;

  @NonNull
  public final LinearLayout layoutTails;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvIdCardNumber;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerfect;

  @NonNull
  public final TextView tvReUpload;

  @NonNull
  public final TextView tvReasonKey;

  @NonNull
  public final TextView tvReasonValue;

  @NonNull
  public final TextView tvSendToEmail;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvViewPhoto;

  /**
   * Parameter order must match the argument order in bind's final constructor call, since many
   * parameters share the TextView type and a swap would still compile.
   */
  private ItemQualificationStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus, @NonNull LinearLayout layoutReason,
      @NonNull LinearLayout layoutTails, @NonNull TextView tvDelete,
      @NonNull TextView tvIdCardNumber, @NonNull TextView tvModify, @NonNull TextView tvName,
      @NonNull TextView tvPerfect, @NonNull TextView tvReUpload, @NonNull TextView tvReasonKey,
      @NonNull TextView tvReasonValue, @NonNull TextView tvSendToEmail, @NonNull TextView tvUpload,
      @NonNull TextView tvViewPhoto) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.layoutReason = layoutReason;
    this.layoutTails = layoutTails;
    this.tvDelete = tvDelete;
    this.tvIdCardNumber = tvIdCardNumber;
    this.tvModify = tvModify;
    this.tvName = tvName;
    this.tvPerfect = tvPerfect;
    this.tvReUpload = tvReUpload;
    this.tvReasonKey = tvReasonKey;
    this.tvReasonValue = tvReasonValue;
    this.tvSendToEmail = tvSendToEmail;
    this.tvUpload = tvUpload;
    this.tvViewPhoto = tvViewPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast, not a copy.
    return rootView;
  }

  @NonNull
  public static ItemQualificationStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualificationStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment, if asked for, is done by addView below,
    // so bind still receives this layout's root.
    View root = inflater.inflate(R.layout.item_qualification_state, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualificationStateBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // Container lookups use the same search as the leaf views. A view with this id that is not a
      // LinearLayout would throw ClassCastException at the assignment instead of breaking out.
      id = R.id.layout_reason;
      LinearLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.layout_tails;
      LinearLayout layoutTails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTails == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_id_card_number;
      TextView tvIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_perfect;
      TextView tvPerfect = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfect == null) {
        break missingId;
      }

      id = R.id.tv_re_upload;
      TextView tvReUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvReUpload == null) {
        break missingId;
      }

      id = R.id.tv_reason_key;
      TextView tvReasonKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonKey == null) {
        break missingId;
      }

      id = R.id.tv_reason_value;
      TextView tvReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonValue == null) {
        break missingId;
      }

      id = R.id.tv_send_to_email;
      TextView tvSendToEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToEmail == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_view_photo;
      TextView tvViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPhoto == null) {
        break missingId;
      }

      // All fourteen lookups succeeded, so the binding is built in one step; the cast assumes the
      // layout root is a LinearLayout.
      return new ItemQualificationStateBinding((LinearLayout) rootView, ivStatus, layoutReason,
          layoutTails, tvDelete, tvIdCardNumber, tvModify, tvName, tvPerfect, tvReUpload,
          tvReasonKey, tvReasonValue, tvSendToEmail, tvUpload, tvViewPhoto);
    }
    // Example: if the first eight views are present and tv_re_upload is absent, id holds
    // R.id.tv_re_upload and the five later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
