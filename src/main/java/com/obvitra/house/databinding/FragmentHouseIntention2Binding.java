/*
 * Keeps ready references to the twelve child views of the fragment_house_intention2 layout and to
 * its LinearLayout root. Both inflate overloads end in bind, which finds each view by id under the
 * given root and builds an instance only after all twelve are found. Every field is final and set
 * once in the private constructor, so an instance always points into the one view tree it was
 * bound to. If a lookup returns null, binding stops with a NullPointerException that names the
 * missing id, and no partly filled object is returned.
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

public final class FragmentHouseIntention2Binding implements ViewBinding {
  /**
   * Root of the bound tree: the same object that bind received, cast to LinearLayout and returned
   * unchanged by getRoot.
   */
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
  public final LinearLayout layoutStreet;

  @NonNull
  public final RecyclerView rvCount;

  @NonNull
  public final RecyclerView rvDistrict;

  @NonNull
  public final RecyclerView rvIntention;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final RecyclerView rvStreet;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvStreetName;

  /**
   * Only bind in this class can call this private constructor, and it does so only after every
   * lookup has passed, so no field ends up null.
   */
  private FragmentHouseIntention2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ifvBg, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivNextStep, @NonNull LinearLayout layoutStreet,
      @NonNull RecyclerView rvCount, @NonNull RecyclerView rvDistrict,
      @NonNull RecyclerView rvIntention, @NonNull RecyclerView rvPrice,
      @NonNull RecyclerView rvStreet, @NonNull TextView tvNextStep, @NonNull TextView tvStreetName) {
    this.rootView = rootView;
    this.ifvBg = ifvBg;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivNextStep = ivNextStep;
    this.layoutStreet = layoutStreet;
    this.rvCount = rvCount;
    this.rvDistrict = rvDistrict;
    this.rvIntention = rvIntention;
    this.rvPrice = rvPrice;
    this.rvStreet = rvStreet;
    this.tvNextStep = tvNextStep;
    this.tvStreetName = tvStreetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseIntention2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseIntention2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and a non-null parent only supplies layout params
    // for the root. Attaching happens separately below, so a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_house_intention2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseIntention2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Each step sets id before its lookup, so after a break the variable holds the view that
    // failed. Checks run in this order, so only the first missing view is reported. For example,
    // with ifv_bg present and iv_back absent, the first check passes and id is left at
    // R.id.iv_back.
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

      id = R.id.layout_street;
      LinearLayout layoutStreet = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreet == null) {
        break missingId;
      }

      id = R.id.rv_count;
      RecyclerView rvCount = ViewBindings.findChildViewById(rootView, id);
      if (rvCount == null) {
        break missingId;
      }

      id = R.id.rv_district;
      RecyclerView rvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (rvDistrict == null) {
        break missingId;
      }

      id = R.id.rv_intention;
      RecyclerView rvIntention = ViewBindings.findChildViewById(rootView, id);
      if (rvIntention == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.rv_street;
      RecyclerView rvStreet = ViewBindings.findChildViewById(rootView, id);
      if (rvStreet == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_street_name;
      TextView tvStreetName = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentHouseIntention2Binding((LinearLayout) rootView, ifvBg, ivBack, ivBg,
          ivNextStep, layoutStreet, rvCount, rvDistrict, rvIntention, rvPrice, rvStreet,
          tvNextStep, tvStreetName);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, ending in
    // id/iv_back for the example above. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
