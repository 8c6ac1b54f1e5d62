/*
 * Binds the phone-number authentication layout, whose root is a RelativeLayout, to typed fields
 * for a slogan image, a back container and a text view. Both inflate overloads inflate
 * R.layout.fragment_phone_number_auth and hand the result to bind. bind looks up the three
 * children in a fixed order and throws on the first one that is missing.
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

public final class FragmentPhoneNumberAuthBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is RelativeLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSlogan;

  /**
   * A RelativeLayout found below the root and a separate object from rootView, although both share
   * the same class.
   */
  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final TextView tvSmsCodeLogin;

  private FragmentPhoneNumberAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSlogan, @NonNull RelativeLayout layoutBack,
      @NonNull TextView tvSmsCodeLogin) {
    this.rootView = rootView;
    this.ivSlogan = ivSlogan;
    this.layoutBack = layoutBack;
    this.tvSmsCodeLogin = tvSmsCodeLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching happens by hand afterwards,
    // so bind always gets the layout's own root. A true attachToParent with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.fragment_phone_number_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If iv_slogan is absent, the break comes before layout_back is looked up, and id still holds
    // R.id.iv_slogan for the message below.
    missingId: {
      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.layout_back;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.tv_sms_code_login;
      TextView tvSmsCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeLogin == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root that is a ViewGroup but not
      // a RelativeLayout therefore fails here with a ClassCastException rather than with the
      // missing-view message.
      return new FragmentPhoneNumberAuthBinding((RelativeLayout) rootView, ivSlogan, layoutBack,
          tvSmsCodeLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
