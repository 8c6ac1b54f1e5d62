/*
 * Binds the seven child views of the item_square_image layout to non-null final fields. Callers
 * either inflate the layout through either inflate method, which passes the new root to bind, or
 * call bind directly on a view that has already been inflated. bind looks up each id in a fixed
 * order. It throws a NullPointerException naming the first id that is missing, and otherwise
 * passes all seven views to the private constructor.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemSquareImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivCoverUrl;

  @NonNull
  public final ImageView ivVstate;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViews;

  /**
   * The constructor is private, so a binding exists only after bind has found all seven views;
   * none of the public fields can be null.
   */
  private ItemSquareImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivCoverUrl,
      @NonNull ImageView ivVstate, @NonNull TextView tvDescribe, @NonNull TextView tvDuration,
      @NonNull TextView tvName, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCoverUrl = ivCoverUrl;
    this.ivVstate = ivVstate;
    this.tvDescribe = tvDescribe;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching manually below keeps
    // root as the layout's own top view, not the parent, for bind.
    View root = inflater.inflate(R.layout.item_square_image, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Falling out of this labeled block happens only through a break, so the code after it always
    // sees id set to the view that failed.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover_url;
      // Lookups stop at the first miss. For example, if iv_cover_url and tv_views are both absent,
      // only iv_cover_url is reported, and tv_views is never searched.
      ImageView ivCoverUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverUrl == null) {
        break missingId;
      }

      id = R.id.iv_vstate;
      ImageView ivVstate = ViewBindings.findChildViewById(rootView, id);
      if (ivVstate == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // even when all seven views exist.
      return new ItemSquareImageBinding((ConstraintLayout) rootView, ivAvatar, ivCoverUrl, ivVstate,
          tvDescribe, tvDuration, tvName, tvViews);
    }
    // The missing id is turned into its resource name, for example
    // com.obvitra.house:id/iv_cover_url, and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
