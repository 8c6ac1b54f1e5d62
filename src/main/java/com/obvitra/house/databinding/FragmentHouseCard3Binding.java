/*
 * Maps the fragment_house_card3 layout to an object with a LinearLayout root and eight non-null
 * child fields. inflate creates the view hierarchy and passes it to bind, which checks the
 * children one by one. It returns a binding when all are found and otherwise throws
 * NullPointerException naming the first absent id.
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

/**
 * Creation goes only through bind because the constructor is private, so no instance exists with a
 * missing child reference.
 */
public final class FragmentHouseCard3Binding implements ViewBinding {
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
   * Copies the arguments straight into the fields; bind, the sole caller, has already confirmed
   * none is null.
   */
  private FragmentHouseCard3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ifvBg, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivCollect, @NonNull RecyclerView recyclerView, @NonNull TextView tvCollect,
      @NonNull TextView tvEmpty, @NonNull TextView tvModify) {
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

  /**
   * Gives the root typed as LinearLayout so callers can use its methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes produce no LayoutParams, so the caller must
   * set them when adding the view.
   */
  @NonNull
  public static FragmentHouseCard3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseCard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; only the addView below does, when asked. If
    // parent is null there, it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_house_card3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order shown, and the first null ends the search. For example, if
   * iv_close is absent after ifv_bg and iv_bg are found, the exception names iv_close and later
   * ids are never tried.
   */
  @NonNull
  public static FragmentHouseCard3Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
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

      // The root must be a LinearLayout; any other type throws ClassCastException here, after
      // every child lookup succeeded.
      return new FragmentHouseCard3Binding((LinearLayout) rootView, ifvBg, ivBg, ivClose, ivCollect,
          recyclerView, tvCollect, tvEmpty, tvModify);
    }
    // This point is reached only by a break, so id holds the failed lookup, which getResourceName
    // turns into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
