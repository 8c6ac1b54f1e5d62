/*
 * Holds typed references to the views of the fragment_square_detail_video layout, whose root is a
 * FrameLayout. The inflate methods build the view tree, optionally add it to a parent, and then
 * pass it to bind. bind looks up each of the thirteen required children by id in a fixed order and
 * builds the binding only when every lookup succeeds. The first lookup that returns null stops the
 * search and throws a NullPointerException naming that id. Every field is final and is set once by
 * the private constructor, so bind is the only path to an instance.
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentSquareDetailVideoBinding implements ViewBinding {
  /**
   * getRoot returns this view, which bind has cast to FrameLayout, so a root view of any other
   * type fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView addCommentFragment;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FragmentContainerView commentFragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout layoutCommentNum;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final FragmentContainerView ownerFragment;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvTitle;

  private FragmentSquareDetailVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView addCommentFragment, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FragmentContainerView commentFragment, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout layoutCommentNum,
      @NonNull FrameLayout layoutTitle, @NonNull FragmentContainerView ownerFragment,
      @NonNull StyledPlayerView playerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCommentCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addCommentFragment = addCommentFragment;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commentFragment = commentFragment;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.layoutCommentNum = layoutCommentNum;
    this.layoutTitle = layoutTitle;
    this.ownerFragment = ownerFragment;
    this.playerView = playerView;
    this.toolbar = toolbar;
    this.tvCommentCount = tvCommentCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent, and the root element's
    // layout_* attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means inflate returns the layout root
    // rather than the parent, while parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_square_detail_video, parent, false);
    // A true attachToParent needs a non-null parent despite the @Nullable annotation, because
    // addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareDetailVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each break leaves the labelled block and skips the return, so control reaches the throw with
    // id still set to the failed lookup; for example, if iv_back is absent, ivBack is null and the
    // message names R.id.iv_back.
    missingId: {
      id = R.id.add_comment_fragment;
      // findChildViewById searches the views below rootView for the id, so the lookup order
      // decides which missing view is reported when several are absent.
      FragmentContainerView addCommentFragment = ViewBindings.findChildViewById(rootView, id);
      if (addCommentFragment == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.comment_fragment;
      FragmentContainerView commentFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentFragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_comment_num;
      LinearLayout layoutCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentNum == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.owner_fragment;
      FragmentContainerView ownerFragment = ViewBindings.findChildViewById(rootView, id);
      if (ownerFragment == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only when all thirteen views were found.
      return new FragmentSquareDetailVideoBinding((FrameLayout) rootView, addCommentFragment,
          appBarLayout, collapsingToolbarLayout, commentFragment, ivBack, ivMore, layoutCommentNum,
          layoutTitle, ownerFragment, playerView, toolbar, tvCommentCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name that getResourceName resolved from
    // the last id tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
