/*
 * Inflates or binds item_house_filter_price, a FrameLayout root holding a single TextView,
 * tv_info_name. If that id is absent, bind fails with a NullPointerException naming it.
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

public final class ItemHouseFilterPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view held; found by R.id.tv_info_name below the root.
   */
  @NonNull
  public final TextView tvInfoName;

  private ItemHouseFilterPriceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvInfoName) {
    this.rootView = rootView;
    this.tvInfoName = tvInfoName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root; parent, if any, sets its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_house_filter_price, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseFilterPriceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_info_name;
      TextView tvInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException.
      return new ItemHouseFilterPriceBinding((FrameLayout) rootView, tvInfoName);
    }
    // id can only be R.id.tv_info_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
