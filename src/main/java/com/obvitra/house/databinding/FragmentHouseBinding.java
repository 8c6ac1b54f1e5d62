/*
 * Gathers the widgets of the fragment_house layout into one object of typed, non-null fields, so
 * callers reach each widget without repeated lookups. Either inflate method inflates the layout
 * and then hands the new view to bind, and callers that already hold an inflated view call bind
 * directly. bind looks up seventeen child views in a fixed order and builds the object only if
 * every one is present. If any lookup fails, it throws with the resource name of the first missing
 * id instead of returning a partly filled binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Instances exist only through bind, because the constructor is private, so every instance has
 * passed bind's null checks. The final fields then keep the same view references for the life of
 * the object.
 */
public final class FragmentHouseBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which hands it out typed as FrameLayout.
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
  public final CollapsingToolbarLayout collapsingToolbarLayout;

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
   * Stores the references as given without checking them; the non-null promise on the fields rests
   * on bind, the only caller, which rejects null before reaching this point.
   */
  private FragmentHouseBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Banner banner, @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivFindByCard,
      @NonNull ImageView ivFindByMap, @NonNull ImageView ivFindHouseByCard,
      @NonNull ImageView ivFindHouseByMap, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvFilter, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAllTitle, @NonNull TextView tvEmpty,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.circularProgressIndicator = circularProgressIndicator;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.ivFindByCard = ivFindByCard;
    this.ivFindByMap = ivFindByMap;
    this.ivFindHouseByCard = ivFindHouseByCard;
    this.ivFindHouseByMap = ivFindHouseByMap;
    this.recyclerView = recyclerView;
    this.rvFilter = rvFilter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvAllTitle = tvAllTitle;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
  }

  /**
   * Narrows the return type from View to FrameLayout through a covariant override, so callers can
   * use FrameLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to build LayoutParams
   * against; the caller supplies them when the view is added somewhere.
   */
  @NonNull
  public static FragmentHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets LayoutInflater build the root's LayoutParams from its layout_ attributes
   * even when the view is not attached.
   */
  @NonNull
  public static FragmentHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view can only be added by the explicit
    // addView below, and only once.
    View root = inflater.inflate(R.layout.fragment_house, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found; otherwise it throws
   * NullPointerException naming the first missing id in the order checked below.
   */
  @NonNull
  public static FragmentHouseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, leaving id set to the
    // lookup that failed. For example, if banner is absent, id still holds R.id.banner when
    // control reaches the error lines, so app_bar_layout, which was found, is not named.
    missingId: {
      id = R.id.app_bar_layout;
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

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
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

      id = R.id.recycler_view;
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

      // The cast assumes the inflated root is a FrameLayout; a different root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentHouseBinding((FrameLayout) rootView, appBarLayout, banner,
          circularProgressIndicator, collapsingToolbarLayout, coordinatorLayout,
          fragmentContainerView, ivFindByCard, ivFindByMap, ivFindHouseByCard, ivFindHouseByMap,
          recyclerView, rvFilter, smartRefreshLayout, toolbar, tvAllTitle, tvEmpty, tvSearch);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
