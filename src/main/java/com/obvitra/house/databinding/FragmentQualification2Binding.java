/*
 * Holds typed references to the views of the second qualification form layout, so callers reach
 * them without repeated lookups. Either inflate overload inflates
 * R.layout.fragment_qualification_2 and hands the resulting root to bind. bind resolves each id in
 * turn and builds an instance only after all of them are found. The first id that cannot be found
 * ends the lookup with a NullPointerException naming it. The root must be a NestedScrollView, and
 * getRoot returns that same view, which is also exposed as nestedScrollView.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class FragmentQualification2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etApply;

  @NonNull
  public final EditText etFamilyHouseCount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ConstraintLayout layoutAddItem;

  @NonNull
  public final FrameLayout layoutDistrict;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvFamily;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvFamilyMember;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentQualification2Binding(@NonNull NestedScrollView rootView,
      @NonNull EditText etAddress, @NonNull EditText etApply, @NonNull EditText etFamilyHouseCount,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull EditText etPost,
      @NonNull ImageView ivSubmit, @NonNull ConstraintLayout layoutAddItem,
      @NonNull FrameLayout layoutDistrict, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvFamily, @NonNull TextView tvDistrict,
      @NonNull TextView tvFamilyMember) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etApply = etApply;
    this.etFamilyHouseCount = etFamilyHouseCount;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPost = etPost;
    this.ivSubmit = ivSubmit;
    this.layoutAddItem = layoutAddItem;
    this.layoutDistrict = layoutDistrict;
    this.nestedScrollView = nestedScrollView;
    this.rvFamily = rvFamily;
    this.tvDistrict = tvDistrict;
    this.tvFamilyMember = tvFamilyMember;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualification2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualification2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below, because with true LayoutInflater returns
    // the parent instead of the layout root, and bind would then search the wrong view; passing
    // parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.fragment_qualification_2, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualification2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this labeled
    // block, so the code after it reports exactly the id that failed; for example, a missing
    // tv_district leaves id set to R.id.tv_district.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_apply_;
      EditText etApply = ViewBindings.findChildViewById(rootView, id);
      if (etApply == null) {
        break missingId;
      }

      id = R.id.et_family_house_count;
      EditText etFamilyHouseCount = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyHouseCount == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_post;
      EditText etPost = ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.layout_add_item;
      ConstraintLayout layoutAddItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddItem == null) {
        break missingId;
      }

      id = R.id.layout_district;
      FrameLayout layoutDistrict = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistrict == null) {
        break missingId;
      }

      // The root itself needs no lookup, and this cast throws ClassCastException if the inflated
      // root is not a NestedScrollView.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.rv_family;
      RecyclerView rvFamily = ViewBindings.findChildViewById(rootView, id);
      if (rvFamily == null) {
        break missingId;
      }

      id = R.id.tv_district;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tv_family_member;
      TextView tvFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMember == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentQualification2Binding((NestedScrollView) rootView, etAddress, etApply,
          etFamilyHouseCount, etName, etPhone, etPost, ivSubmit, layoutAddItem, layoutDistrict,
          nestedScrollView, rvFamily, tvDistrict, tvFamilyMember);
    }
    // getResourceName gives the full name in package:type/entry form, so the message for a missing
    // et_phone ends in ":id/et_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
