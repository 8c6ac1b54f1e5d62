/*
 * Binds the views of the dialog_house_cash_share layout to typed fields: a background image, a
 * content ConstraintLayout, two text views and one image view. The inflate methods funnel into
 * bind, which finds each required child under the root, reuses the root itself for the root field,
 * and either returns a complete holder or throws naming the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class DialogHouseCashShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Same object as rootView; bind assigns it from the cast root instead of searching.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView tvRule;

  @NonNull
  public final TextView tvShare;

  /**
   * Called only from bind once every lookup has returned non-null.
   */
  private DialogHouseCashShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout layoutContent, @NonNull RelativeLayout root,
      @NonNull TextView tvCancel, @NonNull ImageView tvRule, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layoutContent = layoutContent;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvRule = tvRule;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHouseCashShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHouseCashShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but without attaching; the addView below does that,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_house_cash_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHouseCashShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID that returned
    // null; lookups run iv_bg, layout_content, tv_cancel, tv_rule, tv_share.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Casting here throws ClassCastException before any later lookup if the root is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      ImageView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new DialogHouseCashShareBinding((RelativeLayout) rootView, ivBg, layoutContent, root,
          tvCancel, tvRule, tvShare);
    }
    // Converts the integer ID to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
