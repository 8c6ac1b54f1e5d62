/*
 * Maps the fragment_my_new layout onto 27 typed, final view fields under a CoordinatorLayout root.
 * The fields cover an app bar and a toolbar, ImageViews, LinearLayout and ConstraintLayout
 * containers, a NestedScrollView, three RecyclerViews and several TextViews. Instances come only
 * from bind, which both inflate overloads call after inflating. bind looks up every child by id in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. Unlike the
 * two coordinator-root bindings above, the root is held only as rootView, with no second field
 * pointing at it.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentMyNewBinding implements ViewBinding {
  /**
   * Not checked by id. bind casts the root to CoordinatorLayout only when it builds the instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as an ImageFilterView, so the view at iv_avatar must be that class or a subclass. A
   * plain ImageView there would make the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutBooking;

  @NonNull
  public final LinearLayout layoutFavorite;

  /**
   * One of six ConstraintLayout fields, each with its own id. All six must be present for bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final ConstraintLayout layoutTail;

  @NonNull
  public final ConstraintLayout layoutTools1;

  @NonNull
  public final ConstraintLayout layoutTools2;

  @NonNull
  public final ConstraintLayout layoutTools3;

  /**
   * Like every other field, this is found anywhere below the root, because the lookup searches
   * each child's subtree and not just the direct children.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvCommonTools;

  @NonNull
  public final RecyclerView rvHouseTools;

  @NonNull
  public final RecyclerView rvOtherTools;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBookingNum;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFavoriteNum;

  @NonNull
  public final TextView tvHistoryNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * The argument order must match the call at the end of bind. Many parameters share a type (six
   * ConstraintLayouts, eight TextViews, three each of LinearLayout, ImageView and RecyclerView),
   * so swapping two of them would still compile but would bind the wrong views.
   */
  private FragmentMyNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivSetting, @NonNull ImageView ivVip,
      @NonNull LinearLayout layoutBooking, @NonNull LinearLayout layoutFavorite,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutHistory,
      @NonNull ConstraintLayout layoutProfile, @NonNull ConstraintLayout layoutTail,
      @NonNull ConstraintLayout layoutTools1, @NonNull ConstraintLayout layoutTools2,
      @NonNull ConstraintLayout layoutTools3, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvCommonTools, @NonNull RecyclerView rvHouseTools,
      @NonNull RecyclerView rvOtherTools, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvBookingNum, @NonNull TextView tvEdit, @NonNull TextView tvFavoriteNum,
      @NonNull TextView tvHistoryNum, @NonNull TextView tvNickname, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.layoutBooking = layoutBooking;
    this.layoutFavorite = layoutFavorite;
    this.layoutHeader = layoutHeader;
    this.layoutHistory = layoutHistory;
    this.layoutProfile = layoutProfile;
    this.layoutTail = layoutTail;
    this.layoutTools1 = layoutTools1;
    this.layoutTools2 = layoutTools2;
    this.layoutTools3 = layoutTools3;
    this.nestedScrollView = nestedScrollView;
    this.rvCommonTools = rvCommonTools;
    this.rvHouseTools = rvHouseTools;
    this.rvOtherTools = rvOtherTools;
    this.toolbar = toolbar;
    this.tvBookingNum = tvBookingNum;
    this.tvEdit = tvEdit;
    this.tvFavoriteNum = tvFavoriteNum;
    this.tvHistoryNum = tvHistoryNum;
    this.tvNickname = tvNickname;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  /**
   * Returns the root typed as CoordinatorLayout rather than as the interface's plain View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens separately below. The parent only
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.fragment_my_new, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView call.
      parent.addView(root);
    }
    // Binding follows attachment, so if a lookup fails, the root is left inside parent when the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentMyNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is declared outside the labeled block and reassigned before each of the 27 lookups, so
    // after a break it names the failing view. For example, if everything up to layout_tools_2 is
    // found but layout_tools_3 is missing, id equals R.id.layout_tools_3 at the throw.
    missingId: {
      id = R.id.app_bar_layout;
      // If two descendants share an id, the lookup returns the one found first, walking the root's
      // children in order.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is cast to the declared type on assignment, so a view of the wrong class at an
      // id throws a ClassCastException here rather than the missing-view error.
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_booking;
      LinearLayout layoutBooking = ViewBindings.findChildViewById(rootView, id);
      if (layoutBooking == null) {
        break missingId;
      }

      id = R.id.layout_favorite;
      LinearLayout layoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      ConstraintLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layout_tail;
      ConstraintLayout layoutTail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTail == null) {
        break missingId;
      }

      // The three tools containers are checked in numeric order, so when more than one is missing,
      // the lowest-numbered one is reported.
      id = R.id.layout_tools_1;
      ConstraintLayout layoutTools1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools1 == null) {
        break missingId;
      }

      id = R.id.layout_tools_2;
      ConstraintLayout layoutTools2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools2 == null) {
        break missingId;
      }

      id = R.id.layout_tools_3;
      ConstraintLayout layoutTools3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools3 == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The three RecyclerViews are checked one after another; each needs its own id, and none
      // stands in for another.
      id = R.id.rv_common_tools;
      RecyclerView rvCommonTools = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonTools == null) {
        break missingId;
      }

      id = R.id.rv_house_tools;
      RecyclerView rvHouseTools = ViewBindings.findChildViewById(rootView, id);
      if (rvHouseTools == null) {
        break missingId;
      }

      id = R.id.rv_other_tools;
      RecyclerView rvOtherTools = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherTools == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_booking_num;
      TextView tvBookingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNum == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_favorite_num;
      TextView tvFavoriteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteNum == null) {
        break missingId;
      }

      id = R.id.tv_history_num;
      TextView tvHistoryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The title TextViews follow the same rule as the tools containers: the lowest-numbered
      // missing one is reported first.
      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only after all 27 lookups have succeeded. The root is cast to CoordinatorLayout
      // only here, so a root of another class passes every lookup and only then throws a
      // ClassCastException.
      return new FragmentMyNewBinding((CoordinatorLayout) rootView, appBarLayout, ivAvatar, ivQrCode,
          ivSetting, ivVip, layoutBooking, layoutFavorite, layoutHeader, layoutHistory,
          layoutProfile, layoutTail, layoutTools1, layoutTools2, layoutTools3, nestedScrollView,
          rvCommonTools, rvHouseTools, rvOtherTools, toolbar, tvBookingNum, tvEdit, tvFavoriteNum,
          tvHistoryNum, tvNickname, tvTitle1, tvTitle2, tvTitle3);
    }
    // Turns the failing numeric id into its resource name so the message identifies the view; the
    // exception type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
