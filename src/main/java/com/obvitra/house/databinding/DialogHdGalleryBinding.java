/*
 * Binds the dialog_hd_gallery layout, whose root is a RelativeLayout holding a LinearLayout
 * container and two TextViews for cancel and save-image actions. inflate builds the tree and hands
 * the root to bind. bind resolves the three child ids in order and returns an instance, or throws
 * for the first missing one.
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

public final class DialogHdGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The id layout_content also appears in other dialogs as a ConstraintLayout. Here it must be a
   * LinearLayout, because the lookup is assigned to that type.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSaveImage;

  /**
   * Only bind reaches this, once all three views are found.
   */
  private DialogHdGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvCancel,
      @NonNull TextView tvSaveImage) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvCancel = tvCancel;
    this.tvSaveImage = tvSaveImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHdGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHdGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the inflated root as the value passed to bind. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_hd_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHdGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the
    // absent view.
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

      id = R.id.tv_save_image;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogHdGalleryBinding((RelativeLayout) rootView, layoutContent, tvCancel,
          tvSaveImage);
    }
    // A layout missing tv_save_image, for example, gives a message ending in id/tv_save_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
