/*
 * Holds typed references to the views of the fragment_my_house layout: an app bar, a toolbar, an
 * ImageView, a RecyclerView and a TextView under a circular-reveal coordinator root. Callers get
 * an instance either from inflate, which inflates and optionally attaches the layout before
 * calling bind, or from bind on an existing tree. bind fails fast with a NullPointerException
 * naming the first child id it cannot find, so every field of a returned instance is non-null.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;

public final class FragmentMyHouseBinding implements ViewBinding {
  /**
   * The same object as coordinatorLayout; both are set from the root passed to bind.
   */
  @NonNull
  private final CircularRevealCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled by casting the root, not by a child lookup, so its presence is never checked by id.
   */
  @NonNull
  public final CircularRevealCoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so the only way to get an instance is through bind, once every lookup has passed.
   */
  private FragmentMyHouseBinding(@NonNull CircularRevealCoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CircularRevealCoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivMore, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivMore = ivMore;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CircularRevealCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentMyHouseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Because id is set before each lookup and read after the block, the error names the lookup
    // that broke out. For example, it names R.id.iv_more when the app bar exists but the image
    // view does not.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root cast sits between the first and second lookups. A root of the wrong class
      // therefore passes the app bar check and then throws a ClassCastException instead of the
      // missing-view error.
      CircularRevealCoordinatorLayout coordinatorLayout = (CircularRevealCoordinatorLayout) rootView;

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all five child lookups have succeeded; the root fills both rootView and
      // coordinatorLayout.
      return new FragmentMyHouseBinding((CircularRevealCoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, ivMore, recyclerView, toolbar, tvEmpty);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
