/*
 * Holds typed references to the root FrameLayout of the fragment_my layout and to 27 views inside
 * it, among them an AppBarLayout, a MaterialToolbar, a NestedScrollView, a RecyclerView, an
 * ImageFilterView and many TextViews. The two inflate methods create the tree from
 * R.layout.fragment_my and pass it to bind, which can also be called directly on a tree inflated
 * elsewhere. bind checks each id in turn. It either builds the binding through the private
 * constructor or throws a NullPointerException carrying the resource name of the first id it could
 * not find. All references are final and set once.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A binding is valid for one inflated tree only; if that tree is replaced, a new binding is
 * needed, because these final references keep pointing at the old views.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, and the child lookups search beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public final fields are assigned once in the constructor from views that bind confirmed were
   * present and of the declared type.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as ImageFilterView, so if iv_avatar in the layout is a plain ImageView, bind's typed
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectKey;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansKey;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowKey;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHistoryKey;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvProfile2;

  @NonNull
  public final TextView tvTool1;

  @NonNull
  public final TextView tvTool2;

  @NonNull
  public final TextView tvTool3;

  @NonNull
  public final TextView tvTool4;

  /**
   * Receives views already located and type-checked by bind and does no lookup itself, so no
   * binding can exist with a missing part.
   */
  private FragmentMyBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivSetting, @NonNull LinearLayout layoutCollect,
      @NonNull LinearLayout layoutFans, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutHistory, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCollect, @NonNull TextView tvCollectKey, @NonNull TextView tvFans,
      @NonNull TextView tvFansKey, @NonNull TextView tvFollow, @NonNull TextView tvFollowKey,
      @NonNull TextView tvHistory, @NonNull TextView tvHistoryKey, @NonNull TextView tvNickname,
      @NonNull TextView tvProfile, @NonNull TextView tvProfile2, @NonNull TextView tvTool1,
      @NonNull TextView tvTool2, @NonNull TextView tvTool3, @NonNull TextView tvTool4) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivQrCode = ivQrCode;
    this.ivSetting = ivSetting;
    this.layoutCollect = layoutCollect;
    this.layoutFans = layoutFans;
    this.layoutFollow = layoutFollow;
    this.layoutHistory = layoutHistory;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvCollectKey = tvCollectKey;
    this.tvFans = tvFans;
    this.tvFansKey = tvFansKey;
    this.tvFollow = tvFollow;
    this.tvFollowKey = tvFollowKey;
    this.tvHistory = tvHistory;
    this.tvHistoryKey = tvHistoryKey;
    this.tvNickname = tvNickname;
    this.tvProfile = tvProfile;
    this.tvProfile2 = tvProfile2;
    this.tvTool1 = tvTool1;
    this.tvTool2 = tvTool2;
    this.tvTool3 = tvTool3;
    this.tvTool4 = tvTool4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Gives callers the root to return as a fragment's view or to add to a container; it is the
    // same object bind was called with.
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the inflater returns the layout root itself, which
    // is the view bind expects and casts to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // Added after inflation, keeping the LayoutParams the inflater built from parent.
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws after addView has run, so the view is left
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, including a tree inflated by a fragment
   * itself; rootView must also be a FrameLayout for the final cast.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the exception below can name it.
    int id;
    // Ids are checked in declaration order, and the first one missing ends the search, so later
    // absences go unreported.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById looks only below rootView, and the typed assignment casts the result, so
      // a view of the wrong class fails here with ClassCastException rather than at the null
      // check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.layout_collect;
      LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_fans;
      LinearLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_key;
      TextView tvCollectKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectKey == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_key;
      TextView tvFansKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFansKey == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_key;
      TextView tvFollowKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowKey == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_key;
      TextView tvHistoryKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryKey == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_profile2;
      TextView tvProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile2 == null) {
        break missingId;
      }

      id = R.id.tv_tool_1;
      TextView tvTool1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool1 == null) {
        break missingId;
      }

      id = R.id.tv_tool_2;
      TextView tvTool2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool2 == null) {
        break missingId;
      }

      id = R.id.tv_tool_3;
      TextView tvTool3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool3 == null) {
        break missingId;
      }

      id = R.id.tv_tool_4;
      TextView tvTool4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool4 == null) {
        break missingId;
      }

      // Reached only once all 27 views were found; the arguments must stay in the constructor's
      // order, because many are TextViews and a swap would still compile.
      return new FragmentMyBinding((FrameLayout) rootView, appBarLayout, ivAvatar, ivBg, ivQrCode,
          ivSetting, layoutCollect, layoutFans, layoutFollow, layoutHistory, nestedScrollView,
          recyclerView, toolbar, tvCollect, tvCollectKey, tvFans, tvFansKey, tvFollow, tvFollowKey,
          tvHistory, tvHistoryKey, tvNickname, tvProfile, tvProfile2, tvTool1, tvTool2, tvTool3,
          tvTool4);
    }
    // id holds the id that failed; for example, if the first eight lookups succeed and
    // layout_history is absent, id equals R.id.layout_history and the name ends in
    // id/layout_history.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because a required view came back null; the resource name
    // is appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
