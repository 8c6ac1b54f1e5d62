/*
 * Binds the item_booking_remarks layout: four ImageFilterView slots, three tag TextViews, a
 * content TextView and two LinearLayouts named for images and tags. bind resolves all ten ids in
 * declaration order and only then builds the object, so a caller can rely on every slot being
 * present. The class holds no counts or data of its own; deciding how many image or tag slots to
 * fill is left to whoever uses the fields.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemBookingRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image slots are fixed at four, numbered 0 to 3. There is no array or list, so code filling
   * them must address each field by name.
   */
  @NonNull
  public final ImageFilterView ivImg0;

  @NonNull
  public final ImageFilterView ivImg1;

  @NonNull
  public final ImageFilterView ivImg2;

  @NonNull
  public final ImageFilterView ivImg3;

  @NonNull
  public final LinearLayout layoutImages;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final TextView tvContent;

  /**
   * Likewise three tag slots, tvTag0 to tvTag2, each a separate field next to the layoutTags
   * container.
   */
  @NonNull
  public final TextView tvTag0;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  private ItemBookingRemarksBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivImg0, @NonNull ImageFilterView ivImg1,
      @NonNull ImageFilterView ivImg2, @NonNull ImageFilterView ivImg3,
      @NonNull LinearLayout layoutImages, @NonNull LinearLayout layoutTags,
      @NonNull TextView tvContent, @NonNull TextView tvTag0, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.ivImg0 = ivImg0;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.layoutImages = layoutImages;
    this.layoutTags = layoutTags;
    this.tvContent = tvContent;
    this.tvTag0 = tvTag0;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_booking_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingRemarksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Ids are checked images first, then containers, then text. If iv_img2 and tv_content were
    // both missing, the message names iv_img2, because the block is left at the first null.
    missingId: {
      id = R.id.iv_img0;
      ImageFilterView ivImg0 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg0 == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      ImageFilterView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageFilterView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageFilterView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.layout_images;
      LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tag0;
      TextView tvTag0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag0 == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires a LinearLayout root.
      return new ItemBookingRemarksBinding((LinearLayout) rootView, ivImg0, ivImg1, ivImg2, ivImg3,
          layoutImages, layoutTags, tvContent, tvTag0, tvTag1, tvTag2);
    }
    // The message appends the full resource name, for example one ending in id/iv_img2, to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
