/*
 * Ties the views of the fragment_map_hosue_list layout to typed fields, so callers can reach each
 * one without looking it up again. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which finds every
 * required child by id and builds the object through the private constructor. If a child is
 * missing, binding stops with a NullPointerException that names its id, so a returned instance
 * always has all ten public fields non-null.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

public final class FragmentMapHosueListBinding implements ViewBinding {
  /**
   * Root of the inflated tree. The same object is also exposed as coordinatorLayout, because bind
   * passes the root for both.
   */
  @NonNull
  private final CircularRevealCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is not a separate child: bind fills it with the root view cast to its coordinator type,
   * so it is the same object that getRoot() returns.
   */
  @NonNull
  public final CircularRevealCoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final RecyclerView rvCommunity;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvHouse;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Declared as a plain View, so any view class that carries the touch_outside id passes the check
   * in bind.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Each field is
   * final and is set exactly once here.
   */
  private FragmentMapHosueListBinding(@NonNull CircularRevealCoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CircularRevealCoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout designBottomSheet, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull RecyclerView rvCommunity, @NonNull RecyclerView rvFilter,
      @NonNull RecyclerView rvHouse, @NonNull MaterialToolbar toolbar, @NonNull View touchOutside,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.designBottomSheet = designBottomSheet;
    this.fragmentContainerView = fragmentContainerView;
    this.rvCommunity = rvCommunity;
    this.rvFilter = rvFilter;
    this.rvHouse = rvHouse;
    this.toolbar = toolbar;
    this.touchOutside = touchOutside;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Narrows the interface's View return type to the root's actual coordinator type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CircularRevealCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentMapHosueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapHosueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, and the root is added by hand afterwards. The parent, if one
    // is given, still supplies layout params for the root during inflation.
    View root = inflater.inflate(R.layout.fragment_map_hosue_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing and bind throws, the root stays added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMapHosueListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is declared outside this labeled block so that after a break it still holds the id whose
    // lookup failed. For example, if app_bar_layout is found but design_bottom_sheet is not, id
    // equals R.id.design_bottom_sheet when control reaches the throw.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root of any other class therefore fails
      // with a ClassCastException instead of the missing-view error, and only once the app bar
      // check has passed.
      CircularRevealCoordinatorLayout coordinatorLayout = (CircularRevealCoordinatorLayout) rootView;

      id = R.id.design_bottom_sheet;
      LinearLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.rv_community;
      RecyclerView rvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunity == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_house;
      RecyclerView rvHouse = ViewBindings.findChildViewById(rootView, id);
      if (rvHouse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all nine child lookups have found their views. The root is passed twice,
      // once as rootView and once as coordinatorLayout.
      return new FragmentMapHosueListBinding((CircularRevealCoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, designBottomSheet, fragmentContainerView, rvCommunity, rvFilter,
          rvHouse, toolbar, touchOutside, tvEmpty);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
