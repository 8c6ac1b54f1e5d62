/*
 * Binds the ten child views of the fragment_house_publish_2 layout under a LinearLayout root: an
 * app bar and toolbar, four ImageViews, two RecyclerViews and two TextViews. Both inflate
 * overloads inflate that layout and delegate to bind. bind checks each id in declaration order and
 * builds the binding through the private constructor only when all ten are present. A missing view
 * aborts binding with a NullPointerException naming its id, so callers either get every field set
 * or no instance.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentHousePublish2Binding implements ViewBinding {
  /**
   * The bound root, identical to the view passed into bind; getRoot exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final RecyclerView rvPermit;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvPreStep;

  private FragmentHousePublish2Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull RecyclerView rvOther,
      @NonNull RecyclerView rvPermit, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvNextStep, @NonNull TextView tvPreStep) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.rvOther = rvOther;
    this.rvPermit = rvPermit;
    this.toolbar = toolbar;
    this.tvNextStep = tvNextStep;
    this.tvPreStep = tvPreStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHousePublish2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHousePublish2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if non-null, only provides layout params for the root.
    // With attachToParent true, the root is added to parent just below, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_house_publish_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHousePublish2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups stop at the first null, and because id is set before each lookup it names that view.
    // For example, if app_bar_layout, iv_1 and iv_2 exist but iv_3 does not, id stays at
    // R.id.iv_3, and iv_4 and the views after it are never searched for.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.rv_other;
      RecyclerView rvOther = ViewBindings.findChildViewById(rootView, id);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.rv_permit;
      RecyclerView rvPermit = ViewBindings.findChildViewById(rootView, id);
      if (rvPermit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_pre_step;
      TextView tvPreStep = ViewBindings.findChildViewById(rootView, id);
      if (tvPreStep == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new FragmentHousePublish2Binding((LinearLayout) rootView, appBarLayout, iv1, iv2, iv3,
          iv4, rvOther, rvPermit, toolbar, tvNextStep, tvPreStep);
    }
    // getResourceName resolves the stored id to its name for the message and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
