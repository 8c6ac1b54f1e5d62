/*
 * Binds the layout_phone_number_auth layout to typed view fields. inflate builds the view tree and
 * passes its root to bind, which finds six child views by id and stores them, with the root, in
 * one immutable instance. A caller can also call bind directly on a tree that was inflated
 * elsewhere. If any of the six ids has no view, no instance is created. A NullPointerException
 * then names the first missing id in lookup order.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class LayoutPhoneNumberAuthBinding implements ViewBinding {
  /**
   * Root of the tree. The cast in bind requires it to be a RelativeLayout, and getRoot hands back
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCellPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberAuthLogin;

  @NonNull
  public final TextView tvSmsCodeLogin;

  private LayoutPhoneNumberAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivSlogan,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCellPhoneNumber,
      @NonNull TextView tvPhoneNumberAuthLogin, @NonNull TextView tvSmsCodeLogin) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivSlogan = ivSlogan;
    this.toolbar = toolbar;
    this.tvCellPhoneNumber = tvCellPhoneNumber;
    this.tvPhoneNumberAuthLogin = tvPhoneNumberAuthLogin;
    this.tvSmsCodeLogin = tvSmsCodeLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneNumberAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to derive the root's layout
    // parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the inflater returns the new root rather than
   * parent, while parent can still supply layout parameters. Attaching happens afterwards through
   * addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutPhoneNumberAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_phone_number_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneNumberAuthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in field order. If several ids are missing, only the first is reported:
    // app_bar_layout before iv_slogan, and so on down to tv_sms_code_login.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cell_phone_number;
      TextView tvCellPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCellPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_auth_login;
      TextView tvPhoneNumberAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberAuthLogin == null) {
        break missingId;
      }

      id = R.id.tv_sms_code_login;
      TextView tvSmsCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeLogin == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new LayoutPhoneNumberAuthBinding((RelativeLayout) rootView, appBarLayout, ivSlogan,
          toolbar, tvCellPhoneNumber, tvPhoneNumberAuthLogin, tvSmsCodeLogin);
    }
    // Converts the int id into its full resource name, of the form package:id/tv_sms_code_login
    // when only that last view is absent, so the message shows a readable name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
