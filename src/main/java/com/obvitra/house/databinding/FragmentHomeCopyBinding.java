/*
 * Wraps the view tree of the fragment_home_copy layout, holding typed, non-null references to its
 * root FrameLayout and to 28 descendant views looked up by id. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated tree to bind. Both routes end
 * in bind, which resolves the ids in a fixed order and only then calls the private constructor. A
 * tree lacking any required id never yields a binding; bind instead throws a NullPointerException
 * naming the first absent id. The object holds no state besides these final references, so it
 * stays tied to the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Implements ViewBinding so that code working with any binding can reach the inflated tree through
 * getRoot without knowing this concrete layout.
 */
public final class FragmentHomeCopyBinding implements ViewBinding {
  /**
   * Top of the inflated tree, the view bind received rather than a child of it; kept private and
   * exposed only through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field refers to one descendant that bind found by id and checked for null, so
   * callers may use these fields without null tests for the life of this binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerBackend;

  @NonNull
  public final Banner bannerTopics;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivHouseCard;

  @NonNull
  public final ImageView ivNoMoreBanner;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ImageView ivTopic1;

  @NonNull
  public final ImageView ivTopicSingle;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutMsg;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final ConstraintLayout layoutTopicSingle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvShortcutDdv;

  @NonNull
  public final RecyclerView rvSquareStack;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final CircleIndicator topicIndicator;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvRoomSelectionCard1;

  @NonNull
  public final TextView tvToHouse;

  @NonNull
  public final TextView tvToNews;

  @NonNull
  public final TextView tvToSquare;

  @NonNull
  public final TextView tvTopics1;

  /**
   * Private so that bind is the only way to get an instance, which guarantees every argument was
   * found; this constructor only stores references and neither inflates nor searches.
   */
  private FragmentHomeCopyBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner, @NonNull Banner bannerBackend,
      @NonNull Banner bannerTopics, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView ivHouseCard, @NonNull ImageView ivNoMoreBanner, @NonNull ImageView ivTopic,
      @NonNull ImageView ivTopic1, @NonNull ImageView ivTopicSingle,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutLeft,
      @NonNull FrameLayout layoutMsg, @NonNull ConstraintLayout layoutRight,
      @NonNull LinearLayout layoutSearchBar, @NonNull ConstraintLayout layoutTopicSingle,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvShortcutDdv,
      @NonNull RecyclerView rvSquareStack, @NonNull ConstraintLayout toolbar,
      @NonNull CircleIndicator topicIndicator, @NonNull TextView tvLocation,
      @NonNull TextView tvMsgNum, @NonNull TextView tvRoomSelectionCard1,
      @NonNull TextView tvToHouse, @NonNull TextView tvToNews, @NonNull TextView tvToSquare,
      @NonNull TextView tvTopics1) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bannerBackend = bannerBackend;
    this.bannerTopics = bannerTopics;
    this.coordinatorLayout = coordinatorLayout;
    this.ivHouseCard = ivHouseCard;
    this.ivNoMoreBanner = ivNoMoreBanner;
    this.ivTopic = ivTopic;
    this.ivTopic1 = ivTopic1;
    this.ivTopicSingle = ivTopicSingle;
    this.layoutHeader = layoutHeader;
    this.layoutLeft = layoutLeft;
    this.layoutMsg = layoutMsg;
    this.layoutRight = layoutRight;
    this.layoutSearchBar = layoutSearchBar;
    this.layoutTopicSingle = layoutTopicSingle;
    this.recyclerView = recyclerView;
    this.rvShortcutDdv = rvShortcutDdv;
    this.rvSquareStack = rvSquareStack;
    this.toolbar = toolbar;
    this.topicIndicator = topicIndicator;
    this.tvLocation = tvLocation;
    this.tvMsgNum = tvMsgNum;
    this.tvRoomSelectionCard1 = tvRoomSelectionCard1;
    this.tvToHouse = tvToHouse;
    this.tvToNews = tvToNews;
    this.tvToSquare = tvToSquare;
    this.tvTopics1 = tvTopics1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind was given, so returning it from a fragment's view
    // creation hands over the exact tree these fields point into.
    return rootView;
  }

  @NonNull
  public static FragmentHomeCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater turns none of the root's layout_ attributes into LayoutParams,
    // and the root stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams suited to that container, while attachment
   * is decided separately by attachToParent.
   */
  @NonNull
  public static FragmentHomeCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done by addView below instead, so inflate returns the
    // layout's own root rather than parent, which is what bind needs for its FrameLayout cast.
    View root = inflater.inflate(R.layout.fragment_home_copy, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing, the root has already been added to parent
    // when the exception escapes.
    return bind(root);
  }

  /**
   * Also serves trees inflated elsewhere; rootView must be a FrameLayout, or the cast before the
   * constructor throws ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static FragmentHomeCopyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the exception below can name it.
    int id;
    // Lookups run in declaration order and stop at the first failure, so only that id is reported
    // even when later ones are also absent.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches rootView's descendants, not rootView itself, and the result is
      // cast to the declared type on assignment, so an id found on a view of another class throws
      // ClassCastException instead of reaching the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_backend;
      Banner bannerBackend = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackend == null) {
        break missingId;
      }

      id = R.id.banner_topics;
      Banner bannerTopics = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopics == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_house_card;
      ImageView ivHouseCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHouseCard == null) {
        break missingId;
      }

      id = R.id.iv_no_more_banner;
      ImageView ivNoMoreBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMoreBanner == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.iv_topic_1;
      ImageView ivTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic1 == null) {
        break missingId;
      }

      id = R.id.iv_topic_single;
      ImageView ivTopicSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicSingle == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_left;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_msg;
      FrameLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.layout_topic_single;
      ConstraintLayout layoutTopicSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicSingle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_shortcut_ddv;
      RecyclerView rvShortcutDdv = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcutDdv == null) {
        break missingId;
      }

      id = R.id.rv_square_stack;
      RecyclerView rvSquareStack = ViewBindings.findChildViewById(rootView, id);
      if (rvSquareStack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic_indicator;
      CircleIndicator topicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_room_selection_card_1;
      TextView tvRoomSelectionCard1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSelectionCard1 == null) {
        break missingId;
      }

      id = R.id.tv_to_house;
      TextView tvToHouse = ViewBindings.findChildViewById(rootView, id);
      if (tvToHouse == null) {
        break missingId;
      }

      id = R.id.tv_to_news;
      TextView tvToNews = ViewBindings.findChildViewById(rootView, id);
      if (tvToNews == null) {
        break missingId;
      }

      id = R.id.tv_to_square;
      TextView tvToSquare = ViewBindings.findChildViewById(rootView, id);
      if (tvToSquare == null) {
        break missingId;
      }

      id = R.id.tv_topics_1;
      TextView tvTopics1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopics1 == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the argument order must match the
      // constructor's parameter list, since several parameters share a type and a swap would
      // compile yet bind the wrong views.
      return new FragmentHomeCopyBinding((FrameLayout) rootView, appBarLayout, banner,
          bannerBackend, bannerTopics, coordinatorLayout, ivHouseCard, ivNoMoreBanner, ivTopic,
          ivTopic1, ivTopicSingle, layoutHeader, layoutLeft, layoutMsg, layoutRight, layoutSearchBar,
          layoutTopicSingle, recyclerView, rvShortcutDdv, rvSquareStack, toolbar, topicIndicator,
          tvLocation, tvMsgNum, tvRoomSelectionCard1, tvToHouse, tvToNews, tvToSquare, tvTopics1);
    }
    // id still holds the value that failed; for example, if the first three lookups pass and
    // banner_backend is absent, id equals R.id.banner_backend and the name returned ends in
    // id/banner_backend.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, including its package and type, is appended to the fixed prefix so
    // the message identifies the layout id directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
