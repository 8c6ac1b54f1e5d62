/*
 * Wraps the dialog_h_state_copy layout, two containers and three TextViews named for a remove
 * prompt, as typed view references. inflate builds the tree and passes its root to bind. bind
 * checks the five required ids in order and either returns an instance or throws, naming the first
 * one missing. Instances only hold what bind found and never repeat the lookups.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class DialogHStateCopyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRemove;

  @NonNull
  public final ConstraintLayout layoutRemoveContent;

  @NonNull
  public final TextView tvRemoveNegative;

  @NonNull
  public final TextView tvRemovePositive;

  @NonNull
  public final TextView tvRemoveTitle;

  /**
   * Called only from bind, once every view is known to be non-null.
   */
  private DialogHStateCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRemove, @NonNull ConstraintLayout layoutRemoveContent,
      @NonNull TextView tvRemoveNegative, @NonNull TextView tvRemovePositive,
      @NonNull TextView tvRemoveTitle) {
    this.rootView = rootView;
    this.layoutRemove = layoutRemove;
    this.layoutRemoveContent = layoutRemoveContent;
    this.tvRemoveNegative = tvRemoveNegative;
    this.tvRemovePositive = tvRemovePositive;
    this.tvRemoveTitle = tvRemoveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form has no parent, so the returned root is detached and carries no layout parameters
   * from a container.
   */
  @NonNull
  public static DialogHStateCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHStateCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout's own root for bind. Any
    // attachment happens on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_h_state_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHStateCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that, after a break, it still names the view that could
    // not be found. A lookup assigned to ConstraintLayout also requires that type in the layout.
    missingId: {
      id = R.id.layout_remove;
      ConstraintLayout layoutRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemove == null) {
        break missingId;
      }

      id = R.id.layout_remove_content;
      ConstraintLayout layoutRemoveContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveContent == null) {
        break missingId;
      }

      id = R.id.tv_remove_negative;
      TextView tvRemoveNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveNegative == null) {
        break missingId;
      }

      id = R.id.tv_remove_positive;
      TextView tvRemovePositive = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovePositive == null) {
        break missingId;
      }

      id = R.id.tv_remove_title;
      TextView tvRemoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogHStateCopyBinding((ConstraintLayout) rootView, layoutRemove,
          layoutRemoveContent, tvRemoveNegative, tvRemovePositive, tvRemoveTitle);
    }
    // This turns the id into its resource name. A missing tv_remove_title, for instance, gives a
    // message ending in id/tv_remove_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
