/*
 * Gives typed access to the views of the fragment_h_form_rent layout so a caller reaches them
 * without its own id lookups. Both inflate methods inflate that layout and hand the result to
 * bind, which can also be called on a tree inflated elsewhere. bind looks up each required id in a
 * fixed order and calls the private constructor only once every lookup has succeeded, so every
 * public field of a returned instance holds a view. A missing view ends in a NullPointerException
 * naming its resource id, and a root that is not a LinearLayout fails a cast.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Every field is final and assigned once in the private constructor, whose only caller is bind, so
 * an instance never changes which views it points to.
 */
public final class FragmentHFormRentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot as the ViewBinding interface requires; it is the very view
   * bind received, cast rather than copied.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * etMoney, etNickname, etNo and etPhoneNum are the four EditText fields in this binding; text
   * typed into the form is read from them.
   */
  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etNo;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView ivFlow;

  /**
   * Typed as ImageFilterView rather than ImageView, so callers can use its extra image settings
   * such as corner rounding without a cast.
   */
  @NonNull
  public final ImageFilterView ivFormBg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivSubmitBg;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvConsult;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvRentalAgreement;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeValue;

  @NonNull
  public final TextView tvValue;

  /**
   * Parameters must follow the order bind passes them; most share the TextView type, so swapping
   * two would still compile but attach each field to the wrong view.
   */
  private FragmentHFormRentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etMoney, @NonNull EditText etNickname,
      @NonNull EditText etNo, @NonNull EditText etPhoneNum, @NonNull ImageView ivFlow,
      @NonNull ImageFilterView ivFormBg, @NonNull ImageView ivHeader,
      @NonNull ImageView ivSubmitBg, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCommunityName, @NonNull TextView tvConsult, @NonNull TextView tvExplain,
      @NonNull TextView tvKey, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvNickname, @NonNull TextView tvNo, @NonNull TextView tvPhoneNum,
      @NonNull TextView tvRentalAgreement, @NonNull TextView tvSubmit, @NonNull TextView tvType,
      @NonNull TextView tvTypeValue, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etMoney = etMoney;
    this.etNickname = etNickname;
    this.etNo = etNo;
    this.etPhoneNum = etPhoneNum;
    this.ivFlow = ivFlow;
    this.ivFormBg = ivFormBg;
    this.ivHeader = ivHeader;
    this.ivSubmitBg = ivSubmitBg;
    this.toolbar = toolbar;
    this.tvCommunityName = tvCommunityName;
    this.tvConsult = tvConsult;
    this.tvExplain = tvExplain;
    this.tvKey = tvKey;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvNo = tvNo;
    this.tvPhoneNum = tvPhoneNum;
    this.tvRentalAgreement = tvRentalAgreement;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
    this.tvTypeValue = tvTypeValue;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root element are
   * dropped; use the three-argument form when the destination container is known.
   */
  @NonNull
  public static FragmentHFormRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHFormRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to the parent
    // while attaching stays with the step below; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_h_form_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so when attachToParent is true the returned binding's root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the LinearLayout at the top of fragment_h_form_rent; each required id
   * is searched among the views below it.
   */
  @NonNull
  public static FragmentHFormRentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in the written order, so the reported view depends on that order: if both
    // et_money and tv_value are absent, id stops at et_money and the message names it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_no;
      EditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_flow;
      ImageView ivFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivFlow == null) {
        break missingId;
      }

      id = R.id.iv_form_bg;
      ImageFilterView ivFormBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFormBg == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_submit_bg;
      ImageView ivSubmitBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_consult;
      TextView tvConsult = ViewBindings.findChildViewById(rootView, id);
      if (tvConsult == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_rental_agreement;
      TextView tvRentalAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRentalAgreement == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_value;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Only reached when all twenty-four lookups returned a view; the cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentHFormRentBinding((LinearLayout) rootView, appBarLayout, etMoney,
          etNickname, etNo, etPhoneNum, ivFlow, ivFormBg, ivHeader, ivSubmitBg, toolbar,
          tvCommunityName, tvConsult, tvExplain, tvKey, tvMoney, tvName, tvNickname, tvNo,
          tvPhoneNum, tvRentalAgreement, tvSubmit, tvType, tvTypeValue, tvValue);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing et_money shows up as a name ending in :id/et_money.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps the guarantee that no binding exists with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
