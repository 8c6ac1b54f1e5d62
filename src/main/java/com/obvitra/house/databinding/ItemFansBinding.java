/*
 * Binds the four child views of R.layout.item_fans under a FrameLayout root. inflate builds the
 * tree and hands the root to bind. bind resolves each id in turn and returns a binding only when
 * every view exists, so no field is ever null. A missing view raises a NullPointerException
 * carrying its resource name.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemFansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The avatar is an ImageFilterView from ConstraintLayout's utils package, not a plain ImageView,
   * so code that sets it up can use that subclass's API directly.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  /**
   * This field is bound from R.id.iv_v_state, a different id from the iv_vstate used by the circle
   * item bindings, so the two are not interchangeable across layouts.
   */
  @NonNull
  public final ImageView ivVState;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  private ItemFansBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivVState, @NonNull TextView tvDescribe, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVState = ivVState;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; parent contributes only layout
    // parameters unless it is attached below.
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups run iv_avatar, iv_v_state, tv_describe, tv_name; a missing tv_describe, for
    // example, breaks with id equal to R.id.tv_describe, and tv_name is never looked up.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_v_state;
      ImageView ivVState = ViewBindings.findChildViewById(rootView, id);
      if (ivVState == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This runs only with all four views present; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ItemFansBinding((FrameLayout) rootView, ivAvatar, ivVState, tvDescribe, tvName);
    }
    // The resource name of the failed id goes into the message, and an id unknown to the resources
    // would instead raise Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
