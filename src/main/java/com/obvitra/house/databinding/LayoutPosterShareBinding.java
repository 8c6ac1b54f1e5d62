/*
 * Binds the layout_poster_share layout to typed fields: an image, a linear container and five text
 * views under a RelativeLayout root. inflate creates the tree and hands its root to bind. bind
 * resolves the seven children in a fixed order and wraps them in an immutable instance. If any
 * child is absent, bind builds nothing and throws a NullPointerException naming the first absent
 * id.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class LayoutPosterShareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts to RelativeLayout, so any other
   * root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout layoutTail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPoster;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvTitle;

  private LayoutPosterShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPoster,
      @NonNull LinearLayout layoutTail, @NonNull TextView tvCancel, @NonNull TextView tvPoster,
      @NonNull TextView tvSession, @NonNull TextView tvTimeline, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.layoutTail = layoutTail;
    this.tvCancel = tvCancel;
    this.tvPoster = tvPoster;
    this.tvSession = tvSession;
    this.tvTimeline = tvTimeline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static LayoutPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the inflated root instead of parent. parent is
   * used only for layout parameters until addView attaches the root. attachToParent true with a
   * null parent fails at that addView call.
   */
  @NonNull
  public static LayoutPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_poster_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterShareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each lookup first stores its id. A break therefore carries the id of the view that failed,
    // and views after it are not searched.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layout_tail;
      LinearLayout layoutTail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTail == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_poster;
      TextView tvPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvPoster == null) {
        break missingId;
      }

      id = R.id.tv_session;
      TextView tvSession = ViewBindings.findChildViewById(rootView, id);
      if (tvSession == null) {
        break missingId;
      }

      id = R.id.tv_timeline;
      TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views are non-null here, which matches the NonNull contract on every public
      // field.
      return new LayoutPosterShareBinding((RelativeLayout) rootView, ivPoster, layoutTail, tvCancel,
          tvPoster, tvSession, tvTimeline, tvTitle);
    }
    // For example, if iv_poster and tv_title were both absent, only iv_poster would be reported,
    // as a name ending in :id/iv_poster, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
