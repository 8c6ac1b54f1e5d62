/*
 * Maps the views of the dialog_help_me_contact layout to typed fields: a content row, start and
 * end frames, two time text views, and negative and positive text views. inflate inflates the
 * layout and hands it to bind, which finds each required child beneath the root and returns one
 * holder, or throws on the first absent child.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class DialogHelpMeContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutEnd;

  @NonNull
  public final FrameLayout layoutStart;

  /**
   * Holds the same object as rootView, since bind assigns the cast root rather than searching for
   * it; a change made through either field affects the same view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private: bind is the only caller, invoked after every lookup succeeded, so all fields are
   * non-null.
   */
  private DialogHelpMeContactBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutEnd,
      @NonNull FrameLayout layoutStart, @NonNull RelativeLayout root, @NonNull TextView tvEndTime,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutEnd = layoutEnd;
    this.layoutStart = layoutStart;
    this.root = root;
    this.tvEndTime = tvEndTime;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the result detached.
   */
  @NonNull
  public static DialogHelpMeContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpMeContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attaching happens below, and attachToParent true
    // requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_help_me_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpMeContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id first, so on a break id names the first missing child in search order:
    // layout_content, layout_end, layout_start, then the four text views.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_end;
      FrameLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layout_start;
      FrameLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      // No search is needed for root: it is the passed view cast, and the cast throws
      // ClassCastException when that view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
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

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new DialogHelpMeContactBinding((RelativeLayout) rootView, layoutContent, layoutEnd,
          layoutStart, root, tvEndTime, tvNegative, tvPositive, tvStartTime);
    }
    // Runs only after a break; the resource name makes the message point at the layout ID that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
