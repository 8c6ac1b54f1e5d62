/*
 * Binds the many views of the fragment_home layout to typed fields, among them an app bar, a
 * banner, several lists, a pull-to-refresh container and a two-level header. inflate() builds the
 * tree from R.layout.fragment_home and hands the root to bind(), which checks each required child
 * in a fixed order. The checks stop at the first missing view, and the exception names that view.
 * Because a successful bind() passes every view to the private constructor, all public fields are
 * non-null in any instance. The layout root must be a FrameLayout, since bind() casts it and
 * getRoot() returns that type.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivDuff;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivSecondFloor;

  @NonNull
  public final ConstraintLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutHouse;

  /**
   * Declared as a TextView, so only TextView members are reachable through it, unlike the layout
   * fields around it, which are ViewGroups.
   */
  @NonNull
  public final TextView layoutLocation;

  @NonNull
  public final ConstraintLayout layoutMsg;

  @NonNull
  public final LinearLayout layoutNews;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutShortcut;

  @NonNull
  public final LinearLayout layoutSquare;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvHouse;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvShortcutDdv;

  @NonNull
  public final RecyclerView rvShortcutRecommend;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final FrameLayout secondFloor;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvGoSquareList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvPullDownTitle;

  @NonNull
  public final TwoLevelHeader twoLevelHeader;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Banner banner, @NonNull ImageView ivDuff, @NonNull ImageView ivNews,
      @NonNull ImageView ivNotification, @NonNull ImageView ivSecondFloor,
      @NonNull ConstraintLayout layoutBanner, @NonNull LinearLayout layoutHouse,
      @NonNull TextView layoutLocation, @NonNull ConstraintLayout layoutMsg,
      @NonNull LinearLayout layoutNews, @NonNull FrameLayout layoutSearch,
      @NonNull LinearLayout layoutShortcut, @NonNull LinearLayout layoutSquare,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvHouse,
      @NonNull RecyclerView rvNews, @NonNull RecyclerView rvShortcutDdv,
      @NonNull RecyclerView rvShortcutRecommend, @NonNull RecyclerView rvSquare,
      @NonNull FrameLayout secondFloor, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvGoSquareList, @NonNull TextView tvMore, @NonNull TextView tvMsgNum,
      @NonNull TextView tvPullDownTitle, @NonNull TwoLevelHeader twoLevelHeader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.ivDuff = ivDuff;
    this.ivNews = ivNews;
    this.ivNotification = ivNotification;
    this.ivSecondFloor = ivSecondFloor;
    this.layoutBanner = layoutBanner;
    this.layoutHouse = layoutHouse;
    this.layoutLocation = layoutLocation;
    this.layoutMsg = layoutMsg;
    this.layoutNews = layoutNews;
    this.layoutSearch = layoutSearch;
    this.layoutShortcut = layoutShortcut;
    this.layoutSquare = layoutSquare;
    this.nestedScrollView = nestedScrollView;
    this.rvHouse = rvHouse;
    this.rvNews = rvNews;
    this.rvShortcutDdv = rvShortcutDdv;
    this.rvShortcutRecommend = rvShortcutRecommend;
    this.rvSquare = rvSquare;
    this.secondFloor = secondFloor;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvGoSquareList = tvGoSquareList;
    this.tvMore = tvMore;
    this.tvMsgNum = tvMsgNum;
    this.tvPullDownTitle = tvPullDownTitle;
    this.twoLevelHeader = twoLevelHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with the attach flag false so that bind() receives the layout's own root
    // rather than the parent; a true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup below first writes its ID into id, then searches; a break carries that ID out
    // to the error path, so the message names exactly the view that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself; if an ID
      // occurs twice, the first match in child order wins.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      // The lookup is generic, so the assignment casts the found view; a view with this ID that is
      // not a Banner throws ClassCastException rather than the missing-ID exception.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_duff;
      ImageView ivDuff = ViewBindings.findChildViewById(rootView, id);
      if (ivDuff == null) {
        break missingId;
      }

      id = R.id.iv_news;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_second_floor;
      ImageView ivSecondFloor = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondFloor == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // The order of these checks, not the layout's order, decides which ID is reported; if both
      // layout_banner and tv_more are absent, the error names layout_banner because it is checked
      // first.
      ConstraintLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_house;
      LinearLayout layoutHouse = ViewBindings.findChildViewById(rootView, id);
      if (layoutHouse == null) {
        break missingId;
      }

      id = R.id.layout_location;
      TextView layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_msg;
      ConstraintLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.layout_news;
      LinearLayout layoutNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutNews == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_shortcut;
      LinearLayout layoutShortcut = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortcut == null) {
        break missingId;
      }

      id = R.id.layout_square;
      LinearLayout layoutSquare = ViewBindings.findChildViewById(rootView, id);
      if (layoutSquare == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // Like the other containers here, this must be found even if the code never touches it,
      // because any null ends the binding.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_house;
      RecyclerView rvHouse = ViewBindings.findChildViewById(rootView, id);
      if (rvHouse == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rv_shortcut_ddv;
      RecyclerView rvShortcutDdv = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcutDdv == null) {
        break missingId;
      }

      id = R.id.rv_shortcut_recommend;
      RecyclerView rvShortcutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcutRecommend == null) {
        break missingId;
      }

      id = R.id.rv_square;
      RecyclerView rvSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.second_floor;
      FrameLayout secondFloor = ViewBindings.findChildViewById(rootView, id);
      if (secondFloor == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // Must be an actual SmartRefreshLayout instance from the refresh library, for the same
      // casting reason as the banner.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_go_square_list;
      TextView tvGoSquareList = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSquareList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_pull_down_title;
      TextView tvPullDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPullDownTitle == null) {
        break missingId;
      }

      id = R.id.two_level_header;
      // Last check; reaching past it means all 27 child views were found.
      TwoLevelHeader twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelHeader == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout whose root is another type throws
      // ClassCastException here even though every child was found.
      return new FragmentHomeBinding((FrameLayout) rootView, appBarLayout, banner, ivDuff, ivNews,
          ivNotification, ivSecondFloor, layoutBanner, layoutHouse, layoutLocation, layoutMsg,
          layoutNews, layoutSearch, layoutShortcut, layoutSquare, nestedScrollView, rvHouse, rvNews,
          rvShortcutDdv, rvShortcutRecommend, rvSquare, secondFloor, smartRefreshLayout,
          tvGoSquareList, tvMore, tvMsgNum, tvPullDownTitle, twoLevelHeader);
    }
    // Reached only by a break; getResourceName resolves the stored ID to its package:type/name
    // string, so the NullPointerException names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
