/*
 * Binds a family-member layout whose LinearLayout root holds three EditTexts, two FrameLayouts and
 * three TextViews. inflate builds R.layout.fragment_qualification_family and passes its root to
 * bind. bind resolves eight ids in a fixed order and returns a binding only when every one of them
 * is found. The first missing view ends the search with a NullPointerException whose message
 * carries that view's resource name.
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

public final class FragmentQualificationFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDomicilePlace;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etIdCardNumber;

  @NonNull
  public final FrameLayout layoutIdCardType;

  @NonNull
  public final FrameLayout layoutReason;

  @NonNull
  public final TextView tvFamilyMember;

  @NonNull
  public final TextView tvIdCardType;

  @NonNull
  public final TextView tvReason;

  /**
   * Private, because bind is the single entry point and supplies views it has already checked for
   * null.
   */
  private FragmentQualificationFamilyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDomicilePlace, @NonNull EditText etFullName,
      @NonNull EditText etIdCardNumber, @NonNull FrameLayout layoutIdCardType,
      @NonNull FrameLayout layoutReason, @NonNull TextView tvFamilyMember,
      @NonNull TextView tvIdCardType, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.etDomicilePlace = etDomicilePlace;
    this.etFullName = etFullName;
    this.etIdCardNumber = etIdCardNumber;
    this.layoutIdCardType = layoutIdCardType;
    this.layoutReason = layoutReason;
    this.tvFamilyMember = tvFamilyMember;
    this.tvIdCardType = tvIdCardType;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualificationFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualificationFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the value returned is the layout root; otherwise it would be
    // the parent, and bind would search from it.
    View root = inflater.inflate(R.layout.fragment_qualification_family, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualificationFamilyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block while id still holds the id that failed; for example,
    // a missing layout_reason skips the remaining three lookups and reports R.id.layout_reason.
    missingId: {
      id = R.id.et_domicile_place;
      EditText etDomicilePlace = ViewBindings.findChildViewById(rootView, id);
      if (etDomicilePlace == null) {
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

      id = R.id.layout_id_card_type;
      FrameLayout layoutIdCardType = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdCardType == null) {
        break missingId;
      }

      id = R.id.layout_reason;
      FrameLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.tv_family_member;
      TextView tvFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMember == null) {
        break missingId;
      }

      id = R.id.tv_id_card_type;
      TextView tvIdCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardType == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentQualificationFamilyBinding((LinearLayout) rootView, etDomicilePlace,
          etFullName, etIdCardNumber, layoutIdCardType, layoutReason, tvFamilyMember, tvIdCardType,
          tvReason);
    }
    // getResourceName yields a package:type/entry string, such as one ending in id/tv_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
