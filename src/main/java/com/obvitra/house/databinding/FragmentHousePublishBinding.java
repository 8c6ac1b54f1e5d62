/*
 * Binds the fragment_house_publish layout, whose root is a CircularRevealCoordinatorLayout holding
 * an app bar, a RecyclerView and a toolbar. inflate creates the tree and calls bind. bind finds
 * the three children by id and also exposes the root itself as a named field. Any child that is
 * not found stops binding with a NullPointerException carrying its resource name.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

public final class FragmentHousePublishBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as CircularRevealCoordinatorLayout because bind casts the passed
   * view to that type.
   */
  @NonNull
  private final CircularRevealCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is always the same object as
   * rootView and getRoot.
   */
  @NonNull
  public final CircularRevealCoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentHousePublishBinding(@NonNull CircularRevealCoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CircularRevealCoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CircularRevealCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHousePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHousePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach by the inflater; a non-null parent only contributes layout params. When
    // attachToParent is true, the root is added on the next line, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_house_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHousePublishBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // id is set before each child lookup, so a break reports the first child not found. For
    // example, if recycler_view is absent, id holds R.id.recycler_view and toolbar is never
    // searched for.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out. It throws
      // ClassCastException if the root is another type, and it does so before recycler_view and
      // toolbar are checked.
      CircularRevealCoordinatorLayout coordinatorLayout = (CircularRevealCoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and coordinatorLayout fields end up holding
      // the same object.
      return new FragmentHousePublishBinding((CircularRevealCoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, recyclerView, toolbar);
    }
    // Only a child lookup can reach this point, so id is always one of the child ids and never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
