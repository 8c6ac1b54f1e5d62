/*
 * Binds the add-family-member form: a LinearLayout root with an AppBarLayout, a MaterialToolbar,
 * two EditTexts, three FrameLayouts and four TextViews. inflate builds
 * R.layout.fragment_qualification_family_add and forwards its root to bind. bind looks up eleven
 * ids one after another and creates the binding only if none of them is missing. The first absent
 * view aborts the lookup with a NullPointerException that names its resource id.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentQualificationFamilyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etIdCardNumber;

  @NonNull
  public final FrameLayout layoutDomicilePlace;

  @NonNull
  public final FrameLayout layoutIdCardType;

  @NonNull
  public final FrameLayout layoutRelation;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDomicilePlace;

  @NonNull
  public final TextView tvIdCardType;

  @NonNull
  public final TextView tvRelation;

  /**
   * Only bind calls this, after checking every argument for null, so each final public field is
   * non-null for the binding's lifetime.
   */
  private FragmentQualificationFamilyAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etFullName,
      @NonNull EditText etIdCardNumber, @NonNull FrameLayout layoutDomicilePlace,
      @NonNull FrameLayout layoutIdCardType, @NonNull FrameLayout layoutRelation,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvConfirm,
      @NonNull TextView tvDomicilePlace, @NonNull TextView tvIdCardType,
      @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etFullName = etFullName;
    this.etIdCardNumber = etIdCardNumber;
    this.layoutDomicilePlace = layoutDomicilePlace;
    this.layoutIdCardType = layoutIdCardType;
    this.layoutRelation = layoutRelation;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvDomicilePlace = tvDomicilePlace;
    this.tvIdCardType = tvIdCardType;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualificationFamilyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualificationFamilyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root; with true the
    // parent would be returned, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_qualification_family_add, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualificationFamilyAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first null breaks out of the labeled block with id still
    // set to the failing id; for instance, a layout without tv_confirm passes seven checks and
    // then fails on R.id.tv_confirm.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_id_card_number;
      EditText etIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardNumber == null) {
        break missingId;
      }

      id = R.id.layout_domicile_place;
      FrameLayout layoutDomicilePlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutDomicilePlace == null) {
        break missingId;
      }

      id = R.id.layout_id_card_type;
      FrameLayout layoutIdCardType = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdCardType == null) {
        break missingId;
      }

      id = R.id.layout_relation;
      FrameLayout layoutRelation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_domicile_place;
      TextView tvDomicilePlace = ViewBindings.findChildViewById(rootView, id);
      if (tvDomicilePlace == null) {
        break missingId;
      }

      id = R.id.tv_id_card_type;
      TextView tvIdCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardType == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentQualificationFamilyAddBinding((LinearLayout) rootView, appBarLayout,
          etFullName, etIdCardNumber, layoutDomicilePlace, layoutIdCardType, layoutRelation, toolbar,
          tvConfirm, tvDomicilePlace, tvIdCardType, tvRelation);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
