/*
 * Binds the point-of-interest search layout, whose root is a FrameLayout, to eleven typed child
 * views. These are an app bar, two coordinator layouts, a bottom-sheet LinearLayout, a map view, a
 * tag list, tabs, a toolbar, a plain View and two text views. Inflating goes through
 * R.layout.fragment_poi_search and then bind. bind resolves the children one by one in a fixed
 * order and builds the binding only when all eleven are present. Nothing beyond these references
 * is stored, so the fields are valid exactly as long as the inflated tree.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPoiSearchBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot. bind casts the incoming view to FrameLayout, so the
   * layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A plain CoordinatorLayout, looked up under R.id.coordinator. It is a different view from
   * coordinatorLayout below, which has its own id and the Material circular-reveal type.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CircularRevealCoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout designBottomSheet;

  /**
   * The map widget is bound like any other child. The binding holds only the reference, so any
   * calls the widget needs across the host's lifecycle are left to the caller.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed only as View, so any widget placed under R.id.touch_outside satisfies the lookup.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentPoiSearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull CircularRevealCoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout designBottomSheet, @NonNull MapView mapView,
      @NonNull RecyclerView rvTag, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull View touchOutside,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.coordinatorLayout = coordinatorLayout;
    this.designBottomSheet = designBottomSheet;
    this.mapView = mapView;
    this.rvTag = rvTag;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.touchOutside = touchOutside;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the view is attached below by hand, so
    // bind receives the layout root rather than the parent. attachToParent set to true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_poi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eleven lookups run in field order, and each one records its id first. If tab_layout is
    // the first absent view, the six lookups before it succeed, the seventh breaks with id equal
    // to R.id.tab_layout, and the last four are skipped. Only the first missing view is ever
    // reported, even when several are absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CircularRevealCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.design_bottom_sheet;
      LinearLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      // Any view type found under this id is accepted, so this check fails only when no view has
      // the id at all.
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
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

      // Reached only when all eleven lookups succeeded. The FrameLayout cast is the last check,
      // and a wrong root type fails here with a ClassCastException.
      return new FragmentPoiSearchBinding((FrameLayout) rootView, appBarLayout, coordinator,
          coordinatorLayout, designBottomSheet, mapView, rvTag, tabLayout, toolbar, touchOutside,
          tvSubTitle, tvTitle);
    }
    // id still holds the lookup that broke out of the block. Its full resource name is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
