/*
 * Wraps the fragment_house_card1 layout in an object whose fields point at its ten required child
 * views, with a LinearLayout as the root. The inflate methods inflate the layout and pass the
 * result to bind, and bind either returns a complete binding or throws naming the first child it
 * could not find.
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
 * The private constructor leaves bind as the only way to obtain an instance, so each field of a
 * live binding refers to a view that was found.
 */
public final class FragmentHouseCard1Binding implements ViewBinding {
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
  public final RecyclerView rvDistrict;

  @NonNull
  public final RecyclerView rvIntention;

  @NonNull
  public final RecyclerView rvStreet;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvStreetName;

  /**
   * Assigns the references without checks; bind, its only caller, has already rejected every null.
   */
  private FragmentHouseCard1Binding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ifvBg,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivNextStep,
      @NonNull LinearLayout layoutStreet, @NonNull RecyclerView rvDistrict,
      @NonNull RecyclerView rvIntention, @NonNull RecyclerView rvStreet,
      @NonNull TextView tvNextStep, @NonNull TextView tvStreetName) {
    this.rootView = rootView;
    this.ifvBg = ifvBg;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivNextStep = ivNextStep;
    this.layoutStreet = layoutStreet;
    this.rvDistrict = rvDistrict;
    this.rvIntention = rvIntention;
    this.rvStreet = rvStreet;
    this.tvNextStep = tvNextStep;
    this.tvStreetName = tvStreetName;
  }

  /**
   * Gives the root back typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, so whoever
   * adds the view must provide them.
   */
  @NonNull
  public static FragmentHouseCard1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the view is added at most once. A true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_house_card1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order and stops at the first absent one. For example, if
   * rv_street is missing, the seven earlier lookups succeed and the error names rv_street.
   */
  @NonNull
  public static FragmentHouseCard1Binding bind(@NonNull View rootView) {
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

      id = R.id.layout_street;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id that is not a LinearLayout throws ClassCastException instead of yielding null.
      LinearLayout layoutStreet = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreet == null) {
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

      // The root itself is cast to LinearLayout; any other root type fails here only after every
      // child was found.
      return new FragmentHouseCard1Binding((LinearLayout) rootView, ifvBg, ivBack, ivBg, ivNextStep,
          layoutStreet, rvDistrict, rvIntention, rvStreet, tvNextStep, tvStreetName);
    }
    // id is still the value that failed its lookup, since a break is the only path here;
    // getResourceName gives the readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
