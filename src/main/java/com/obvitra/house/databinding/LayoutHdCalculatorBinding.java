/*
 * Binds the layout_hd_calculator layout, a RecyclerView and two text views under a LinearLayout
 * root. Both inflate overloads end in bind, which resolves rv_calculator, tv_calculator and
 * tv_custom_calculator in that order and throws on the first one that is absent. The RecyclerView
 * is only referenced here; whoever uses the binding must give it an adapter and a layout manager
 * before it can show rows.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class LayoutHdCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCalculator;

  @NonNull
  public final TextView tvCalculator;

  @NonNull
  public final TextView tvCustomCalculator;

  private LayoutHdCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCalculator, @NonNull TextView tvCalculator,
      @NonNull TextView tvCustomCalculator) {
    this.rootView = rootView;
    this.rvCalculator = rvCalculator;
    this.tvCalculator = tvCalculator;
    this.tvCustomCalculator = tvCustomCalculator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout's own root, which bind then casts. With
    // attach set to true, the inflater would return parent instead, and the LinearLayout cast in
    // bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.layout_hd_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdCalculatorBinding bind(@NonNull View rootView) {
    // Each missing view jumps out of the labeled block to one shared error path.
    String missingId;
    missingId: {
      RecyclerView rvCalculator = ViewBindings.findChildViewById(rootView, R.id.rv_calculator);
      if (rvCalculator == null) {
        missingId = rootView.getResources().getResourceName(R.id.rv_calculator);
        break missingId;
      }
      TextView tvCalculator = ViewBindings.findChildViewById(rootView, R.id.tv_calculator);
      if (tvCalculator == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_calculator);
        break missingId;
      }
      // For example, if only tv_custom_calculator is absent, both earlier lookups succeed and the
      // thrown message names tv_custom_calculator's full resource name.
      TextView tvCustomCalculator = ViewBindings.findChildViewById(rootView, R.id.tv_custom_calculator);
      if (tvCustomCalculator == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_custom_calculator);
        break missingId;
      }
      return new LayoutHdCalculatorBinding((LinearLayout) rootView, rvCalculator, tvCalculator,
          tvCustomCalculator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
