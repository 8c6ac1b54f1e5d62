/*
 * Holds the six child views of the fragment_house_publish_1 layout under a LinearLayout root: an
 * app bar with its toolbar, two EditTexts and two TextViews. inflate builds the tree and hands it
 * to bind. bind looks up each id in turn and constructs the binding only when every lookup
 * succeeds. The first failed lookup ends binding with a NullPointerException that carries the
 * missing id's resource name.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentHousePublish1Binding implements ViewBinding {
  /**
   * Same object that bind was given, cast to LinearLayout; getRoot returns it without a copy or a
   * wrapper.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvNextStep;

  private FragmentHousePublish1Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etDescribe, @NonNull EditText etPrice,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCommunityName,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etDescribe = etDescribe;
    this.etPrice = etPrice;
    this.toolbar = toolbar;
    this.tvCommunityName = tvCommunityName;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHousePublish1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHousePublish1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params because attach is always false
    // here. Attaching to it, when requested, happens on the next line and needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_house_publish_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHousePublish1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Because id is assigned before every lookup, a break carries the offending id out of the
    // block. For example, with app_bar_layout and et_describe found but et_price missing, id is
    // left at R.id.et_price.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_describe;
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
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

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six child
      // lookups have already passed.
      return new FragmentHousePublish1Binding((LinearLayout) rootView, appBarLayout, etDescribe,
          etPrice, toolbar, tvCommunityName, tvNextStep);
    }
    // The numeric id is turned into its resource name so the exception shows which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
