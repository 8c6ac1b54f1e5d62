/*
 * Binds the layout_third_party_platform layout: a RelativeLayout root holding a linear content
 * container and three text views. inflate creates the tree and passes its root to bind. bind looks
 * up four children by id and builds one immutable instance. The public root field is not looked
 * up; it is the root view itself. An absent child produces a NullPointerException naming its id.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class LayoutThirdPartyPlatformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Same object as rootView, exposed publicly. Because it comes from a cast of the root rather
   * than from a lookup, it can never be the id reported as missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  private LayoutThirdPartyPlatformBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout root,
      @NonNull TextView tvContent, @NonNull TextView tvNegative, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.root = root;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdPartyPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the new root, not parent, because attachToRoot is false. The explicit
   * addView then attaches it, which requires parent to be non-null.
   */
  @NonNull
  public static LayoutThirdPartyPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_third_party_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartyPlatformBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // layout_content is checked first, so if it is absent, none of the text views are searched.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root itself fills the root field. This cast throws ClassCastException for a
      // non-RelativeLayout root before the text view lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as the public root field.
      return new LayoutThirdPartyPlatformBinding((RelativeLayout) rootView, layoutContent, root,
          tvContent, tvNegative, tvPositive);
    }
    // The id still holds the last lookup attempted, for example tv_positive if only that view is
    // absent, and the resource name produced ends in :id/tv_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
