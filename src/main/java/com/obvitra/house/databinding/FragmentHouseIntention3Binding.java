/*
 * Gives typed access to the eight child views of the fragment_house_intention3 layout, which has a
 * LinearLayout at its root. Each inflate overload inflates that layout and passes the result to
 * bind. bind looks up every id in a fixed order and calls the private constructor only when all
 * eight are found. If one is missing, it throws a NullPointerException carrying that view's
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class FragmentHouseIntention3Binding implements ViewBinding {
  /**
   * The bound root; getRoot returns this exact object, which is the view passed to bind cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ifvBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvModify;

  /**
   * Reachable only through bind, which passes a non-null view for every parameter, so every public
   * field is guaranteed to be set.
   */
  private FragmentHouseIntention3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ifvBg, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivCollect, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCollect, @NonNull TextView tvEmpty, @NonNull TextView tvModify) {
    this.rootView = rootView;
    this.ifvBg = ifvBg;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.recyclerView = recyclerView;
    this.tvCollect = tvCollect;
    this.tvEmpty = tvEmpty;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseIntention3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseIntention3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so a given parent is used only for the root's layout
    // params. A true attachToParent then adds the root by hand and so requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_house_intention3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseIntention3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // id is overwritten just before each lookup, so a break leaves it at the first id that was not
    // found. For example, if ifv_bg and iv_bg exist but iv_close does not, the break happens with
    // id equal to R.id.iv_close, and later ids are never checked.
    missingId: {
      id = R.id.ifv_bg;
      ImageFilterView ifvBg = ViewBindings.findChildViewById(rootView, id);
      if (ifvBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so binding a tree whose root is another type throws
      // ClassCastException even when all children exist.
      return new FragmentHouseIntention3Binding((LinearLayout) rootView, ifvBg, ivBg, ivClose,
          ivCollect, recyclerView, tvCollect, tvEmpty, tvModify);
    }
    // The readable name from getResourceName is appended to the fixed message, so the exception
    // text says which id in the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
