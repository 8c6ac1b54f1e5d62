/*
 * Binds the fragment_house_card2 layout, with a LinearLayout root, to seven typed fields for its
 * required children. Both inflate paths inflate the layout and then call bind, and bind returns a
 * binding only when every child is present; otherwise it throws with the name of the first missing
 * id.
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
 * Only bind can create instances, because the constructor is private, so a binding always holds
 * all seven children as non-null references.
 */
public final class FragmentHouseCard2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ifvBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivNextStep;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvNextStep;

  /**
   * Performs no checks of its own; non-null inputs are ensured by bind, which is the only caller.
   */
  private FragmentHouseCard2Binding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ifvBg,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivNextStep,
      @NonNull RecyclerView rvCount, @NonNull RecyclerView rvPrice, @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.ifvBg = ifvBg;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivNextStep = ivNextStep;
    this.rvCount = rvCount;
    this.rvPrice = rvPrice;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_ attributes of the root yield no LayoutParams until
   * the caller attaches the view.
   */
  @NonNull
  public static FragmentHouseCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, leaving addView below as the single place the view
    // joins the parent. That call throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_house_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn and jumps to the error lines at the first null. For example, a
   * layout lacking rv_price but having rv_count fails on rv_price, and that id is the one
   * reported.
   */
  @NonNull
  public static FragmentHouseCard2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ifv_bg;
      ImageFilterView ifvBg = ViewBindings.findChildViewById(rootView, id);
      if (ifvBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_next_step;
      ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id);
      if (ivNextStep == null) {
        break missingId;
      }

      id = R.id.rv_count;
      RecyclerView rvCount = ViewBindings.findChildViewById(rootView, id);
      if (rvCount == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // Assumes the inflated root is a LinearLayout; otherwise the cast throws ClassCastException
      // after all lookups have passed.
      return new FragmentHouseCard2Binding((LinearLayout) rootView, ifvBg, ivBack, ivBg, ivNextStep,
          rvCount, rvPrice, tvNextStep);
    }
    // Since only a break leads here, id names the lookup that returned null, and getResourceName
    // converts it to text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
