/*
 * Binds the layout_hd_info layout, a LinearLayout holding a discount Banner, a Flow helper, three
 * RecyclerViews, four plain dividers and nine text views. inflate builds the tree and passes it to
 * bind, which looks up twenty child IDs one after another. The binding is constructed only if
 * every one of them is found. The constructor takes the root and all twenty views in a fixed
 * positional order. Adding or reordering a view therefore means changing the fields, the
 * constructor and the return in bind together.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.youth.banner.Banner;

public final class LayoutHdInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerDiscount;

  /**
   * The dividers are typed as plain View, so only View methods such as setVisibility are available
   * on them without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Flow positions the views listed in its referenced IDs within its ConstraintLayout parent. This
   * binding holds only the helper, not the views it arranges.
   */
  @NonNull
  public final Flow flowHouseTag;

  @NonNull
  public final View houseExtInfoDivider;

  @NonNull
  public final View houseInfoDivider;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final RecyclerView rvCommunityInfo;

  @NonNull
  public final RecyclerView rvHouseExtInfo;

  @NonNull
  public final RecyclerView rvHouseInfo;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvConstruction;

  @NonNull
  public final TextView tvHouseInfo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvUnitPriceKey;

  @NonNull
  public final TextView tvViewsNum;

  /**
   * The constructor is private, so instances come only from bind. Its parameter order must match
   * the argument order at the return in bind. Several parameters share a type (four View, three
   * RecyclerView, nine TextView), so a swap would still compile and would bind the wrong widget.
   */
  private LayoutHdInfoBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerDiscount,
      @NonNull View divider1, @NonNull View divider2, @NonNull Flow flowHouseTag,
      @NonNull View houseExtInfoDivider, @NonNull View houseInfoDivider,
      @NonNull ImageView ivDiscount, @NonNull FrameLayout layoutMore,
      @NonNull RecyclerView rvCommunityInfo, @NonNull RecyclerView rvHouseExtInfo,
      @NonNull RecyclerView rvHouseInfo, @NonNull TextView tvCommunityName,
      @NonNull TextView tvConstruction, @NonNull TextView tvHouseInfo, @NonNull TextView tvMore,
      @NonNull TextView tvPrice, @NonNull TextView tvSubTitle, @NonNull TextView tvUnitPrice,
      @NonNull TextView tvUnitPriceKey, @NonNull TextView tvViewsNum) {
    this.rootView = rootView;
    this.bannerDiscount = bannerDiscount;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.flowHouseTag = flowHouseTag;
    this.houseExtInfoDivider = houseExtInfoDivider;
    this.houseInfoDivider = houseInfoDivider;
    this.ivDiscount = ivDiscount;
    this.layoutMore = layoutMore;
    this.rvCommunityInfo = rvCommunityInfo;
    this.rvHouseExtInfo = rvHouseExtInfo;
    this.rvHouseInfo = rvHouseInfo;
    this.tvCommunityName = tvCommunityName;
    this.tvConstruction = tvConstruction;
    this.tvHouseInfo = tvHouseInfo;
    this.tvMore = tvMore;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvUnitPrice = tvUnitPrice;
    this.tvUnitPriceKey = tvUnitPriceKey;
    this.tvViewsNum = tvViewsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout's own
    // LinearLayout root, which bind needs for its cast. The optional addView below then attaches
    // it.
    View root = inflater.inflate(R.layout.layout_hd_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdInfoBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the labeled block to one shared error path.
    String missingId;
    // The twenty lookups run in field order, so the message names the earliest missing ID. For
    // example, if tv_price and tv_views_num were both absent, only tv_price is reported, and
    // tv_views_num would surface on a later bind once tv_price exists.
    missingId: {
      // If an ID occurs more than once under the root, the first match found while searching the
      // root's children in order is the one bound.
      Banner bannerDiscount = ViewBindings.findChildViewById(rootView, R.id.banner_discount);
      if (bannerDiscount == null) {
        missingId = rootView.getResources().getResourceName(R.id.banner_discount);
        break missingId;
      }
      // divider_1 and divider_2 are requested as plain View, so a widget of any type with those
      // IDs is accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider_1);
      if (divider1 == null) {
        missingId = rootView.getResources().getResourceName(R.id.divider_1);
        break missingId;
      }
      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider_2);
      if (divider2 == null) {
        missingId = rootView.getResources().getResourceName(R.id.divider_2);
        break missingId;
      }
      // The Flow type comes from the assignment, so a view with this ID that is not a Flow fails
      // with ClassCastException rather than the missing-ID exception.
      Flow flowHouseTag = ViewBindings.findChildViewById(rootView, R.id.flow_house_tag);
      if (flowHouseTag == null) {
        missingId = rootView.getResources().getResourceName(R.id.flow_house_tag);
        break missingId;
      }
      View houseExtInfoDivider = ViewBindings.findChildViewById(rootView, R.id.house_ext_info_divider);
      if (houseExtInfoDivider == null) {
        missingId = rootView.getResources().getResourceName(R.id.house_ext_info_divider);
        break missingId;
      }
      View houseInfoDivider = ViewBindings.findChildViewById(rootView, R.id.house_info_divider);
      if (houseInfoDivider == null) {
        missingId = rootView.getResources().getResourceName(R.id.house_info_divider);
        break missingId;
      }
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, R.id.iv_discount);
      if (ivDiscount == null) {
        missingId = rootView.getResources().getResourceName(R.id.iv_discount);
        break missingId;
      }
      // layout_more is a FrameLayout, and tv_more is found separately below; bind checks only that
      // each exists, not how they nest.
      FrameLayout layoutMore = ViewBindings.findChildViewById(rootView, R.id.layout_more);
      if (layoutMore == null) {
        missingId = rootView.getResources().getResourceName(R.id.layout_more);
        break missingId;
      }
      // The three RecyclerViews are found by separate IDs, and bind attaches no adapter or layout
      // manager to any of them.
      RecyclerView rvCommunityInfo = ViewBindings.findChildViewById(rootView, R.id.rv_community_info);
      if (rvCommunityInfo == null) {
        missingId = rootView.getResources().getResourceName(R.id.rv_community_info);
        break missingId;
      }
      RecyclerView rvHouseExtInfo = ViewBindings.findChildViewById(rootView, R.id.rv_house_ext_info);
      if (rvHouseExtInfo == null) {
        missingId = rootView.getResources().getResourceName(R.id.rv_house_ext_info);
        break missingId;
      }
      RecyclerView rvHouseInfo = ViewBindings.findChildViewById(rootView, R.id.rv_house_info);
      if (rvHouseInfo == null) {
        missingId = rootView.getResources().getResourceName(R.id.rv_house_info);
        break missingId;
      }
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, R.id.tv_community_name);
      if (tvCommunityName == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_community_name);
        break missingId;
      }
      TextView tvConstruction = ViewBindings.findChildViewById(rootView, R.id.tv_construction);
      if (tvConstruction == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_construction);
        break missingId;
      }
      TextView tvHouseInfo = ViewBindings.findChildViewById(rootView, R.id.tv_house_info);
      if (tvHouseInfo == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_house_info);
        break missingId;
      }
      TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
      if (tvMore == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_more);
        break missingId;
      }
      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_price);
        break missingId;
      }
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (tvSubTitle == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_sub_title);
        break missingId;
      }
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, R.id.tv_unit_price);
      if (tvUnitPrice == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_unit_price);
        break missingId;
      }
      TextView tvUnitPriceKey = ViewBindings.findChildViewById(rootView, R.id.tv_unit_price_key);
      if (tvUnitPriceKey == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_unit_price_key);
        break missingId;
      }
      TextView tvViewsNum = ViewBindings.findChildViewById(rootView, R.id.tv_views_num);
      if (tvViewsNum == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_views_num);
        break missingId;
      }
      // Every local here is non-null, because each failed lookup leaves the block before this
      // point. The root cast requires the layout root to be a LinearLayout.
      return new LayoutHdInfoBinding((LinearLayout) rootView, bannerDiscount, divider1, divider2,
          flowHouseTag, houseExtInfoDivider, houseInfoDivider, ivDiscount, layoutMore,
          rvCommunityInfo, rvHouseExtInfo, rvHouseInfo, tvCommunityName, tvConstruction, tvHouseInfo,
          tvMore, tvPrice, tvSubTitle, tvUnitPrice, tvUnitPriceKey, tvViewsNum);
    }
    // This line is reached only through a break, so missingId is always assigned when it is read;
    // Java's definite-assignment rules would reject the read otherwise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
