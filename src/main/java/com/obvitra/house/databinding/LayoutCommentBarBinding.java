/*
 * Binds the layout_comment_bar layout, a comment input field and a publish label inside a
 * ConstraintLayout root. inflate creates the tree and calls bind, which finds et_comment and
 * tv_publish by ID and uses the root itself as the publish container. Because layoutPublish and
 * getRoot() are the same view, anything set on one, such as a click listener or visibility,
 * applies to the whole bar.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class LayoutCommentBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ConstraintLayout layoutPublish;

  @NonNull
  public final TextView tvPublish;

  private LayoutCommentBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etComment,
      @NonNull ConstraintLayout layoutPublish, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.layoutPublish = layoutPublish;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentBarBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the labeled block to one shared error path.
    String missingId;
    missingId: {
      EditText etComment = ViewBindings.findChildViewById(rootView, R.id.et_comment);
      if (etComment == null) {
        missingId = rootView.getResources().getResourceName(R.id.et_comment);
        break missingId;
      }
      // No lookup is made here because the publish container is the root, so there is no
      // missing-ID case for it. Placing the cast between the two lookups does not change which
      // missing ID gets reported.
      ConstraintLayout layoutPublish = (ConstraintLayout) rootView;

      TextView tvPublish = ViewBindings.findChildViewById(rootView, R.id.tv_publish);
      if (tvPublish == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_publish);
        break missingId;
      }
      // The root is cast to ConstraintLayout twice, and both casts yield the same instance.
      return new LayoutCommentBarBinding((ConstraintLayout) rootView, etComment, layoutPublish,
          tvPublish);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
