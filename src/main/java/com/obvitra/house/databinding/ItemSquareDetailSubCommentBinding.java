/*
 * Binds the item_square_detail_sub_comment layout, a FrameLayout root holding a single required
 * TextView. The inflate methods create the layout and pass its root to bind, which builds the
 * binding only if tv_sub_describe is found, and otherwise throws a NullPointerException naming
 * that id.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemSquareDetailSubCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSubDescribe;

  private ItemSquareDetailSubCommentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSubDescribe) {
    this.rootView = rootView;
    this.tvSubDescribe = tvSubDescribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareDetailSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareDetailSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens below, so root stays the FrameLayout
    // that bind casts.
    View root = inflater.inflate(R.layout.item_square_detail_sub_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout without tv_sub_describe fails at this point, not
    // later at the point of use.
    return bind(root);
  }

  @NonNull
  public static ItemSquareDetailSubCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_sub_describe;
      TextView tvSubDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescribe == null) {
        // With only one lookup, a failure here always reports tv_sub_describe.
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ItemSquareDetailSubCommentBinding((FrameLayout) rootView, tvSubDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
