/*
 * Binds the dialog_hd_phone layout: a RelativeLayout root with a LinearLayout container and two
 * TextViews, one for cancelling and one named for a phone number. inflate builds the tree and
 * hands its root to bind. bind looks up the three child ids in order, then returns an instance or
 * throws for the first id it cannot find.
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

public final class DialogHdPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * As in the gallery dialog, layout_content must be a LinearLayout here, since the lookup result
   * is assigned to that type.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Called from bind only after all three lookups succeed.
   */
  private DialogHdPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvCancel,
      @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvCancel = tvCancel;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHdPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHdPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate keeps the layout root rather than the parent because attachment is deferred to the
    // next lines. Those lines need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hd_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHdPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new DialogHdPhoneBinding((RelativeLayout) rootView, layoutContent, tvCancel,
          tvPhoneNum);
    }
    // A missing tv_phone_num, for example, yields a message ending in id/tv_phone_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
