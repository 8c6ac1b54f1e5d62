/*
 * Gives typed access to the views of the dialog_hd_share layout: a poster image, a tail row and
 * six text views. Both inflate methods end in bind, which looks up every required child under the
 * root and builds one immutable holder, or throws if any child is absent, so a caller never gets a
 * partial binding.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class DialogHdShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivPoster;

  @NonNull
  public final LinearLayout layoutTail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvPoster;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null once an instance
   * exists.
   */
  private DialogHdShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageFilterView ivPoster,
      @NonNull LinearLayout layoutTail, @NonNull TextView tvCancel, @NonNull TextView tvCash,
      @NonNull TextView tvPoster, @NonNull TextView tvSession, @NonNull TextView tvTimeline,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.layoutTail = layoutTail;
    this.tvCancel = tvCancel;
    this.tvCash = tvCash;
    this.tvPoster = tvPoster;
    this.tvSession = tvSession;
    this.tvTimeline = tvTimeline;
    this.tvTitle = tvTitle;
  }

  /**
   * Hands back the exact view that bind received, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached and gets no LayoutParams from a
   * parent.
   */
  @NonNull
  public static DialogHdShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHdShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false builds LayoutParams from the parent while leaving attachment to the
    // check below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_hd_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHdShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; with
    // iv_poster and tv_title both absent, the error names iv_poster.
    missingId: {
      id = R.id.iv_poster;
      ImageFilterView ivPoster = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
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

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new DialogHdShareBinding((RelativeLayout) rootView, ivPoster, layoutTail, tvCancel,
          tvCash, tvPoster, tvSession, tvTimeline, tvTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
