/*
 * Gives typed access to the seven child views of the dialog_h_state_fail layout. Two of them are
 * CheckBoxes, so they carry checked state that callers can read or change. inflate builds the view
 * tree and passes its root to bind. bind resolves each id in turn and returns a complete instance,
 * or throws for the first one that is absent. The binding holds references only, so view state
 * such as the checked flags lives in the views themselves.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class DialogHStateFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutDone;

  /**
   * This field is declared as a CheckBox, so isChecked and setChecked are available on it. bind
   * throws ClassCastException if the layout puts a plain TextView under this id.
   */
  @NonNull
  public final CheckBox tvDoneKey;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  /**
   * Like tvDoneKey, this is a CheckBox, so its checked state is part of what callers can read back
   * from the dialog.
   */
  @NonNull
  public final CheckBox tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind after all seven views are found, so no field is ever null.
   */
  private DialogHStateFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutDone,
      @NonNull CheckBox tvDoneKey, @NonNull TextView tvNegative, @NonNull TextView tvPositive,
      @NonNull CheckBox tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutDone = layoutDone;
    this.tvDoneKey = tvDoneKey;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHStateFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHStateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root, not the parent, as the value passed to bind.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_h_state_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHStateFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent id. Because id is set before each lookup, it identifies
    // that view when control leaves the block.
    missingId: {
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_done;
      ConstraintLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.tv_done_key;
      CheckBox tvDoneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneKey == null) {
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

      id = R.id.tv_sub_title;
      CheckBox tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new DialogHStateFailBinding((ConstraintLayout) rootView, layoutContent, layoutDone,
          tvDoneKey, tvNegative, tvPositive, tvSubTitle, tvTitle);
    }
    // The numeric id becomes a readable resource name. A missing tv_sub_title, for example, ends
    // the message with id/tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
