/*
 * Holds typed references to the views of the fragment_h_form_sale layout. Either inflate method
 * inflates the layout and passes it to bind; bind can also wrap a tree that was inflated some
 * other way. bind resolves twenty-one required ids one at a time and builds an instance only after
 * all of them are found, so every public field of a returned binding is non-null. The first
 * missing id stops the lookups and is reported by resource name in a NullPointerException.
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
 * No setters exist and all fields are final, so the views an instance refers to are fixed when
 * bind creates it.
 */
public final class FragmentHFormSaleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same view it was given after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The EditText fields etMoney, etNickname, etNo and etPhoneNum are where form input is read
   * from.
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
   * ImageFilterView extends ImageView, so it also offers image adjustments such as rounded corners
   * to code that uses this field.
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
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvValue;

  /**
   * Private so that bind is the only way to get an instance; argument order must match bind's
   * call, since swapping two TextView arguments still compiles.
   */
  private FragmentHFormSaleBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etMoney, @NonNull EditText etNickname,
      @NonNull EditText etNo, @NonNull EditText etPhoneNum, @NonNull ImageView ivFlow,
      @NonNull ImageFilterView ivFormBg, @NonNull ImageView ivHeader,
      @NonNull ImageView ivSubmitBg, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCommunityName, @NonNull TextView tvConsult, @NonNull TextView tvExplain,
      @NonNull TextView tvKey, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvNickname, @NonNull TextView tvNo, @NonNull TextView tvPhoneNum,
      @NonNull TextView tvSubmit, @NonNull TextView tvValue) {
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
    this.tvSubmit = tvSubmit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters for, so the root
   * element's layout_ attributes are ignored.
   */
  @NonNull
  public static FragmentHFormSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHFormSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, but
    // parent is still passed so layout parameters match it; attaching requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_h_form_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of fragment_h_form_sale; the ids are looked up among
   * its descendants.
   */
  @NonNull
  public static FragmentHFormSaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first null; if tv_consult and tv_submit were both
    // absent, id would still hold tv_consult when the block is left.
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

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Every one of the twenty-one lookups succeeded to get here; the LinearLayout cast is the
      // last thing that can fail.
      return new FragmentHFormSaleBinding((LinearLayout) rootView, appBarLayout, etMoney,
          etNickname, etNo, etPhoneNum, ivFlow, ivFormBg, ivHeader, ivSubmitBg, toolbar,
          tvCommunityName, tvConsult, tvExplain, tvKey, tvMoney, tvName, tvNickname, tvNo,
          tvPhoneNum, tvSubmit, tvValue);
    }
    // Only a break reaches this line. The id is turned into its full resource name, ending in :id/
    // plus the entry such as tv_consult, so the message identifies the layout id rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partial binding means callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
