/*
 * Holds typed references to the root ConstraintLayout and nineteen descendants of the
 * item_home_header layout: three Banner views, two ConstraintLayout Groups, image views, nested
 * ConstraintLayouts, two RecyclerViews, a CircleIndicator and text views. Callers get an instance
 * from inflate, which inflates item_home_header and hands its root to bind, or by calling bind on
 * a root they already have. bind looks up each child in a fixed order and only calls the private
 * constructor once all nineteen are found. Every public field is final and non-null after
 * construction, so the binding can be kept and read for as long as its view tree lives.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerBackend;

  @NonNull
  public final Banner bannerTopics;

  @NonNull
  public final Group group;

  @NonNull
  public final Group groupBigShot;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivHouseCard;

  @NonNull
  public final ImageView ivNoMoreBanner;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final RecyclerView rvShortcutDdv;

  @NonNull
  public final RecyclerView rvSquareStack;

  @NonNull
  public final CircleIndicator topicIndicator;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvToHouse;

  @NonNull
  public final TextView tvToNews;

  @NonNull
  public final TextView tvToSquare;

  private ItemHomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Banner bannerBackend, @NonNull Banner bannerTopics, @NonNull Group group,
      @NonNull Group groupBigShot, @NonNull ImageView ivCard, @NonNull ImageView ivHouseCard,
      @NonNull ImageView ivNoMoreBanner, @NonNull ImageView ivTopic,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutLeft,
      @NonNull ConstraintLayout layoutRight, @NonNull RecyclerView rvShortcutDdv,
      @NonNull RecyclerView rvSquareStack, @NonNull CircleIndicator topicIndicator,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvToHouse, @NonNull TextView tvToNews,
      @NonNull TextView tvToSquare) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerBackend = bannerBackend;
    this.bannerTopics = bannerTopics;
    this.group = group;
    this.groupBigShot = groupBigShot;
    this.ivCard = ivCard;
    this.ivHouseCard = ivHouseCard;
    this.ivNoMoreBanner = ivNoMoreBanner;
    this.ivTopic = ivTopic;
    this.layoutHeader = layoutHeader;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.rvShortcutDdv = rvShortcutDdv;
    this.rvSquareStack = rvSquareStack;
    this.topicIndicator = topicIndicator;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvToHouse = tvToHouse;
    this.tvToNews = tvToNews;
    this.tvToSquare = tvToSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached header with no parent layout params, such as a root that is added to
    // a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is supplied, so the parent only contributes
    // layout params and the returned view is always the header root itself; attaching is then done
    // by hand if requested.
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out with id still set to that
    // lookup's ID, skipping construction and falling through to the throw.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the assignment casts the found view to Banner; a view
      // with this ID of some other type would raise ClassCastException here rather than being
      // reported as missing.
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

      // The group and group_big_shot lookups expect Group instances, since the fields are typed as
      // ConstraintLayout Group.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_big_shot;
      Group groupBigShot = ViewBindings.findChildViewById(rootView, id);
      if (groupBigShot == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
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

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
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

      id = R.id.topic_indicator;
      CircleIndicator topicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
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

      // Reached only after all nineteen lookups succeed; the root cast fails with
      // ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemHomeHeaderBinding((ConstraintLayout) rootView, banner, bannerBackend,
          bannerTopics, group, groupBigShot, ivCard, ivHouseCard, ivNoMoreBanner, ivTopic,
          layoutHeader, layoutLeft, layoutRight, rvShortcutDdv, rvSquareStack, topicIndicator,
          tvRecommendTitle, tvToHouse, tvToNews, tvToSquare);
    }
    // Converts the numeric ID left in id into its full resource name so the exception message
    // identifies the missing child by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
