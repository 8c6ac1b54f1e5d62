/*
 * Binds the item_circle layout, whose FrameLayout root contains three included sections with ids
 * layout_image, layout_text and layout_video. For each section, bind finds the section's root view
 * by id and passes it to the matching nested binding's bind, storing the returned binding rather
 * than the raw view. Callers therefore reach inner views through two levels, such as layoutImage
 * and then a field of ItemCircleImageOldBinding.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding objects, not views; as ViewBinding instances, their getRoot gives each
   * section's root view.
   */
  @NonNull
  public final ItemCircleImageOldBinding layoutImage;

  @NonNull
  public final ItemCircleTextOldBinding layoutText;

  @NonNull
  public final ItemCircleVideoOldBinding layoutVideo;

  private ItemCircleBinding(@NonNull FrameLayout rootView,
      @NonNull ItemCircleImageOldBinding layoutImage,
      @NonNull ItemCircleTextOldBinding layoutText,
      @NonNull ItemCircleVideoOldBinding layoutVideo) {
    this.rootView = rootView;
    this.layoutImage = layoutImage;
    this.layoutText = layoutText;
    this.layoutVideo = layoutVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.layout_image;
      View layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged before layout_text is searched, so
      // an error inside the image section surfaces ahead of any check on the later sections.
      ItemCircleImageOldBinding binding_layoutImage = ItemCircleImageOldBinding.bind(layoutImage);

      id = R.id.layout_text;
      View layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }
      ItemCircleTextOldBinding binding_layoutText = ItemCircleTextOldBinding.bind(layoutText);

      id = R.id.layout_video;
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      ItemCircleVideoOldBinding binding_layoutVideo = ItemCircleVideoOldBinding.bind(layoutVideo);

      return new ItemCircleBinding((FrameLayout) rootView, binding_layoutImage, binding_layoutText,
          binding_layoutVideo);
    }
    // The id here is always one of the three section ids, since failures inside a section leave
    // through the nested bind rather than this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
