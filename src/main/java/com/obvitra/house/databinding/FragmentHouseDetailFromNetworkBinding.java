/*
 * Wraps the fragment_house_detail_from_network layout, holding its root FrameLayout and thirty-one
 * child views as typed final fields. The inflate overloads create the tree and pass it to bind,
 * which searches for each view by id in a fixed order and builds an instance only after every
 * search succeeds. The first id not found stops the search and is reported through a
 * NullPointerException carrying its resource name, so no instance ever has a null field. The root
 * must be a FrameLayout, since bind casts it before construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class FragmentHouseDetailFromNetworkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that was passed to bind, and the cast there guarantees it
   * is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TabLayout bannerNavigator;

  /**
   * Typed as plain View, so a widget of any class carrying the divider_1 id satisfies the lookup;
   * the same holds for divider2 and houseInfoDivider.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View houseInfoDivider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivShare;

  /**
   * layoutBottomBar, layoutMore and layoutTitle are all FrameLayouts; if the layout gives one of
   * these ids to another container class, bind fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout layoutBottomBar;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final ConstraintLayout layoutTail;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvCommunityInfo;

  @NonNull
  public final RecyclerView rvHouseInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvConstruction;

  @NonNull
  public final TextView tvContactMe;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvHouseState;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvUnitPriceKey;

  @NonNull
  public final TextView tvViewsNum;

  /**
   * Takes the root and the thirty-one children in the same order that bind looks them up; it is
   * private so that only bind, after its null checks, can create an instance.
   */
  private FragmentHouseDetailFromNetworkBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull TabLayout bannerNavigator, @NonNull View divider1, @NonNull View divider2,
      @NonNull View houseInfoDivider, @NonNull ImageView ivBack, @NonNull ImageView ivCollect,
      @NonNull ImageView ivShare, @NonNull FrameLayout layoutBottomBar,
      @NonNull FrameLayout layoutMore, @NonNull ConstraintLayout layoutTail,
      @NonNull FrameLayout layoutTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvCommunityInfo, @NonNull RecyclerView rvHouseInfo,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCommunityName,
      @NonNull TextView tvConstruction, @NonNull TextView tvContactMe, @NonNull TextView tvDetail,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvHouseState, @NonNull TextView tvMore,
      @NonNull TextView tvOwner, @NonNull TextView tvPrice, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUnitPrice, @NonNull TextView tvUnitPriceKey,
      @NonNull TextView tvViewsNum) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bannerNavigator = bannerNavigator;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.houseInfoDivider = houseInfoDivider;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivShare = ivShare;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutMore = layoutMore;
    this.layoutTail = layoutTail;
    this.layoutTitle = layoutTitle;
    this.nestedScrollView = nestedScrollView;
    this.rvCommunityInfo = rvCommunityInfo;
    this.rvHouseInfo = rvHouseInfo;
    this.toolbar = toolbar;
    this.tvCommunityName = tvCommunityName;
    this.tvConstruction = tvConstruction;
    this.tvContactMe = tvContactMe;
    this.tvDetail = tvDetail;
    this.tvDisclaimer = tvDisclaimer;
    this.tvHouseState = tvHouseState;
    this.tvMore = tvMore;
    this.tvOwner = tvOwner;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUnitPrice = tvUnitPrice;
    this.tvUnitPriceKey = tvUnitPriceKey;
    this.tvViewsNum = tvViewsNum;
  }

  /**
   * Gives the host the outermost view of the layout; the child fields all lie somewhere beneath
   * it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without parent layout params and is left detached.
   */
  @NonNull
  public static FragmentHouseDetailFromNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseDetailFromNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns this layout's root; passing parent
    // still lets it build layout params that suit that parent.
    View root = inflater.inflate(R.layout.fragment_house_detail_from_network, parent, false);
    // parent must be non-null when attachToParent is true, because it is used directly to add the
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseDetailFromNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every step writes id before searching, so the value left after a break is the first missing
    // view; for example, if app_bar_layout and banner are found but banner_navigator is not, id
    // holds R.id.banner_navigator and the remaining twenty-eight views are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById looks only among the descendants of rootView, so ids shared with other
      // layouts, such as app_bar_layout, banner and toolbar, cannot pick up views from another
      // tree.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_navigator;
      // The result is cast to TabLayout on assignment, so a view with this id but another class
      // throws ClassCastException here instead of taking the break.
      TabLayout bannerNavigator = ViewBindings.findChildViewById(rootView, id);
      if (bannerNavigator == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.house_info_divider;
      View houseInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (houseInfoDivider == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      FrameLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_more;
      FrameLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_tail;
      ConstraintLayout layoutTail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTail == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_community_info;
      RecyclerView rvCommunityInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunityInfo == null) {
        break missingId;
      }

      // rv_community_info and rv_house_info are both RecyclerViews, so the type check cannot tell
      // them apart; each field is tied only to its own id.
      id = R.id.rv_house_info;
      RecyclerView rvHouseInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvHouseInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_construction;
      TextView tvConstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvConstruction == null) {
        break missingId;
      }

      id = R.id.tv_contact_me;
      TextView tvContactMe = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMe == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_house_state;
      TextView tvHouseState = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseState == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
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

      id = R.id.tv_unit_price_key;
      TextView tvUnitPriceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPriceKey == null) {
        break missingId;
      }

      id = R.id.tv_views_num;
      TextView tvViewsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsNum == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeed; the cast requires the layout's root to
      // be a FrameLayout.
      return new FragmentHouseDetailFromNetworkBinding((FrameLayout) rootView, appBarLayout, banner,
          bannerNavigator, divider1, divider2, houseInfoDivider, ivBack, ivCollect, ivShare,
          layoutBottomBar, layoutMore, layoutTail, layoutTitle, nestedScrollView, rvCommunityInfo,
          rvHouseInfo, toolbar, tvCommunityName, tvConstruction, tvContactMe, tvDetail, tvDisclaimer,
          tvHouseState, tvMore, tvOwner, tvPrice, tvSubTitle, tvTitle, tvUnitPrice, tvUnitPriceKey,
          tvViewsNum);
    }
    // getResourceName maps the stored id to its package:type/entry name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive an instance with some fields
    // unbound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
