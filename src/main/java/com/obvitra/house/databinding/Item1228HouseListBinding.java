/*
 * Binds the item_1228_house_list layout, a ConstraintLayout root with a Guideline, a RecyclerView
 * and a TextView, to typed fields. The inflate overloads create the view tree and pass it to bind.
 * bind looks up the three children in a fixed order and either builds the holder or throws, naming
 * the first id it could not find.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class Item1228HouseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvYear;

  private Item1228HouseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull RecyclerView recyclerView, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.recyclerView = recyclerView;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item1228HouseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item1228HouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root get LayoutParams from parent, while
    // adding it stays under the caller's flag; attachToParent true with a null parent stops at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_1228_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item1228HouseListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the missing view. For
    // example, with guide_line present and recycler_view absent, id holds recycler_view and
    // tv_year is never searched.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new Item1228HouseListBinding((ConstraintLayout) rootView, guideLine, recyclerView,
          tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
