/*
 * Binds the item_booking_empty layout, exposing its tv_house_center TextView under a LinearLayout
 * root. Inflation goes through bind, which throws a NullPointerException carrying the resource
 * name when tv_house_center is absent. It throws a ClassCastException when the root is not a
 * LinearLayout.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemBookingEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHouseCenter;

  /**
   * Private, so bind is the only path to an instance and runs only after it has checked that the
   * child exists.
   */
  private ItemBookingEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHouseCenter) {
    this.rootView = rootView;
    this.tvHouseCenter = tvHouseCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; when attachToParent is true, the add
    // happens on the next lines, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_booking_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_house_center;
      TextView tvHouseCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseCenter == null) {
        break missingId;
      }

      return new ItemBookingEmptyBinding((LinearLayout) rootView, tvHouseCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
