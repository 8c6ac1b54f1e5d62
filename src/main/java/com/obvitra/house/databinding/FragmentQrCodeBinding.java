/*
 * Binds the QR-code layout, whose root is a LinearLayout, to an app bar, two image views and a
 * toolbar. Inflation goes through R.layout.fragment_qr_code and then bind. bind resolves the four
 * children in a fixed order and stops with a NullPointerException at the first absent one. The
 * binding keeps only these view references and the root.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentQrCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the given view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * One of two ImageView fields. Each is matched by its own id, not by position, so swapping their
   * order in the layout does not swap the fields.
   */
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSaveToGallery;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentQrCodeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivSaveToGallery,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivQrCode = ivQrCode;
    this.ivSaveToGallery = ivSaveToGallery;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached below by hand so that bind gets the
    // layout's own root. attachToParent set to true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so the id left after a break is the first missing one. For
    // example, if iv_save_to_gallery is absent, iv_qr_code was already found, the toolbar is
    // skipped, and the message names iv_save_to_gallery.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_save_to_gallery;
      ImageView ivSaveToGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveToGallery == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four children are present. A root that is a ViewGroup but not a
      // LinearLayout fails here with a ClassCastException.
      return new FragmentQrCodeBinding((LinearLayout) rootView, appBarLayout, ivQrCode,
          ivSaveToGallery, toolbar);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
