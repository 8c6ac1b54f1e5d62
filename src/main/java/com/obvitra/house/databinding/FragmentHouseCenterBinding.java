/*
 * Wraps the fragment_house_center layout, holding its root FrameLayout and eighteen child views as
 * typed final fields. Either inflate overload builds the view tree and passes it to bind, and bind
 * can also be called directly on a tree inflated elsewhere. bind looks the views up by id one at a
 * time and calls the private constructor only after every lookup succeeds, so each field of a
 * returned instance is non-null. The first id that is not found ends the lookups with a
 * NullPointerException naming that id, and a root that is not a FrameLayout fails at the cast in
 * bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHouseCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivFindByCard;

  @NonNull
  public final ImageView ivFindByMap;

  @NonNull
  public final ImageView ivFindHouseByCard;

  @NonNull
  public final ImageView ivFindHouseByMap;

  @NonNull
  public final LinearLayout layoutBar;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAllTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private so instances come only from bind, which hands over views it has already checked for
   * null; the constructor stores them without further checks.
   */
  private FragmentHouseCenterBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivFindByCard,
      @NonNull ImageView ivFindByMap, @NonNull ImageView ivFindHouseByCard,
      @NonNull ImageView ivFindHouseByMap, @NonNull LinearLayout layoutBar,
      @NonNull ConstraintLayout layoutHeader, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvFilter, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAllTitle, @NonNull TextView tvEmpty,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.circularProgressIndicator = circularProgressIndicator;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.ivFindByCard = ivFindByCard;
    this.ivFindByMap = ivFindByMap;
    this.ivFindHouseByCard = ivFindHouseByCard;
    this.ivFindHouseByMap = ivFindHouseByMap;
    this.layoutBar = layoutBar;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.rvFilter = rvFilter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvAllTitle = tvAllTitle;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
  }

  /**
   * Returns the outermost view of the layout, the one a host places on screen; it is always a
   * FrameLayout because bind casts its argument before constructing.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent, so the root gets no parent layout
   * params and stays detached.
   */
  @NonNull
  public static FragmentHouseCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so LayoutInflater returns the layout's own root
    // rather than the parent; a given parent still lets the inflater build matching layout params
    // for that root.
    View root = inflater.inflate(R.layout.fragment_house_center, parent, false);
    // Attaching is done by hand instead, so parent must be non-null whenever attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view in this order; for example, if app_bar_layout is found but banner is absent, id holds
    // R.id.banner and the sixteen later views are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches only the descendants of rootView, so ids that other layouts
      // also use, such as app_bar_layout or toolbar, resolve within this tree alone; the generic
      // result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.circular_progress_indicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_find_by_card;
      ImageView ivFindByCard = ViewBindings.findChildViewById(rootView, id);
      if (ivFindByCard == null) {
        break missingId;
      }

      id = R.id.iv_find_by_map;
      ImageView ivFindByMap = ViewBindings.findChildViewById(rootView, id);
      if (ivFindByMap == null) {
        break missingId;
      }

      id = R.id.iv_find_house_by_card;
      ImageView ivFindHouseByCard = ViewBindings.findChildViewById(rootView, id);
      if (ivFindHouseByCard == null) {
        break missingId;
      }

      id = R.id.iv_find_house_by_map;
      ImageView ivFindHouseByMap = ViewBindings.findChildViewById(rootView, id);
      if (ivFindHouseByMap == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      LinearLayout layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // recycler_view and rv_filter are both RecyclerViews, so the type check cannot tell them
      // apart; each field is tied only to its own id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_all_title;
      TextView tvAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the layout's root to
      // be a FrameLayout.
      return new FragmentHouseCenterBinding((FrameLayout) rootView, appBarLayout, banner,
          circularProgressIndicator, coordinatorLayout, fragmentContainerView, ivFindByCard,
          ivFindByMap, ivFindHouseByCard, ivFindHouseByMap, layoutBar, layoutHeader, recyclerView,
          rvFilter, smartRefreshLayout, toolbar, tvAllTitle, tvEmpty, tvSearch);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
