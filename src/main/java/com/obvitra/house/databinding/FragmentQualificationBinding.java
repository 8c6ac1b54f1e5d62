/*
 * Binds the outer qualification screen: a CoordinatorLayout root holding an AppBarLayout, four
 * ImageViews and a FragmentContainerView. inflate turns R.layout.fragment_qualification into views
 * and passes the root to bind. bind resolves the six ids in a fixed order and constructs the
 * binding only when each one is present. A missing view stops the lookup at the first gap and
 * raises a NullPointerException carrying that id's resource name.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentQualificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Container for child fragments; this binding only holds a reference to it and does nothing with
   * its contents.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivContactCustomerService;

  @NonNull
  public final ImageView ivNavigateUp;

  @NonNull
  public final ImageView ivViewProcess;

  @NonNull
  public final ImageView ivViewStatus;

  private FragmentQualificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ImageView ivContactCustomerService, @NonNull ImageView ivNavigateUp,
      @NonNull ImageView ivViewProcess, @NonNull ImageView ivViewStatus) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.ivContactCustomerService = ivContactCustomerService;
    this.ivNavigateUp = ivNavigateUp;
    this.ivViewProcess = ivViewProcess;
    this.ivViewStatus = ivViewStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root that bind expects; attaching, when
    // asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qualification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualificationBinding bind(@NonNull View rootView) {
    int id;
    // The last assigned id survives a break out of this block, so the error after it names the
    // view that was not found; if iv_view_process is absent, the four earlier lookups succeed and
    // id is R.id.iv_view_process.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_contact_customer_service;
      ImageView ivContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivContactCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_navigate_up;
      ImageView ivNavigateUp = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigateUp == null) {
        break missingId;
      }

      id = R.id.iv_view_process;
      ImageView ivViewProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivViewProcess == null) {
        break missingId;
      }

      id = R.id.iv_view_status;
      ImageView ivViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivViewStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a CoordinatorLayout.
      return new FragmentQualificationBinding((CoordinatorLayout) rootView, appBarLayout,
          fragmentContainerView, ivContactCustomerService, ivNavigateUp, ivViewProcess,
          ivViewStatus);
    }
    // Resolves the int id to its readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
