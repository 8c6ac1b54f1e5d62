/*
 * Holds typed references to the views of the dialog_h_state layout: two text inputs, three
 * indicator images, four sub-layouts, a Group and nine TextViews. Either inflate overload builds
 * the view tree from R.layout.dialog_h_state and hands its root to bind. bind resolves each child
 * id in a fixed order and either returns a fully populated instance or throws, naming the first id
 * it could not find. Once built, an instance only passes on the views it was given. It keeps no
 * other state and never looks views up again.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class DialogHStateBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and reached only through getRoot, so callers
   * always see it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both EditText fields keep their own content, so reading etFinalPrice.getText() gives whatever
   * the user has typed at the moment of the call, not a value stored by this object.
   */
  @NonNull
  public final EditText etFinalPrice;

  @NonNull
  public final EditText etNo;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so changing this one
   * view shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupOffShelf;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFinalIndicator;

  @NonNull
  public final ImageView ivOffShelfIndicator;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutFinal;

  @NonNull
  public final ConstraintLayout layoutModify;

  @NonNull
  public final ConstraintLayout layoutOffShelf;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvNameKey;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvNoKey;

  @NonNull
  public final TextView tvOffShelf;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTitle;

  private DialogHStateBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFinalPrice,
      @NonNull EditText etNo, @NonNull Group groupOffShelf, @NonNull ImageView ivArrow,
      @NonNull ImageView ivFinalIndicator, @NonNull ImageView ivOffShelfIndicator,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutFinal,
      @NonNull ConstraintLayout layoutModify, @NonNull ConstraintLayout layoutOffShelf,
      @NonNull TextView tvCommunityName, @NonNull TextView tvDone, @NonNull TextView tvNameKey,
      @NonNull TextView tvNegative, @NonNull TextView tvNoKey, @NonNull TextView tvOffShelf,
      @NonNull TextView tvPositive, @NonNull TextView tvPriceUnit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etFinalPrice = etFinalPrice;
    this.etNo = etNo;
    this.groupOffShelf = groupOffShelf;
    this.ivArrow = ivArrow;
    this.ivFinalIndicator = ivFinalIndicator;
    this.ivOffShelfIndicator = ivOffShelfIndicator;
    this.layoutContent = layoutContent;
    this.layoutFinal = layoutFinal;
    this.layoutModify = layoutModify;
    this.layoutOffShelf = layoutOffShelf;
    this.tvCommunityName = tvCommunityName;
    this.tvDone = tvDone;
    this.tvNameKey = tvNameKey;
    this.tvNegative = tvNegative;
    this.tvNoKey = tvNoKey;
    this.tvOffShelf = tvOffShelf;
    this.tvPositive = tvPositive;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind; the narrowed return type lets callers use it as
   * a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This short form uses no parent and no attachment, so the root comes back detached and with no
   * layout parameters taken from a container.
   */
  @NonNull
  public static DialogHStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs. The parent is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.dialog_h_state, parent, false);
    // When attachToParent is true, parent is used directly, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // not found. Lookups run in field order and stop at the first absence, so only one missing id
    // is ever reported.
    missingId: {
      id = R.id.et_final_price;
      // ViewBindings.findChildViewById searches the views beneath rootView for this id and yields
      // null when none matches.
      EditText etFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (etFinalPrice == null) {
        break missingId;
      }

      id = R.id.et_no;
      EditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.group_off_shelf;
      Group groupOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (groupOffShelf == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_final_indicator;
      ImageView ivFinalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFinalIndicator == null) {
        break missingId;
      }

      id = R.id.iv_off_shelf_indicator;
      ImageView ivOffShelfIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivOffShelfIndicator == null) {
        break missingId;
      }

      // All four sub-layouts are required, so a layout lacking any of these sections fails here
      // instead of producing a partly filled binding.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_final;
      ConstraintLayout layoutFinal = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinal == null) {
        break missingId;
      }

      id = R.id.layout_modify;
      ConstraintLayout layoutModify = ViewBindings.findChildViewById(rootView, id);
      if (layoutModify == null) {
        break missingId;
      }

      id = R.id.layout_off_shelf;
      ConstraintLayout layoutOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffShelf == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_name_key;
      TextView tvNameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvNameKey == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_no_key;
      TextView tvNoKey = ViewBindings.findChildViewById(rootView, id);
      if (tvNoKey == null) {
        break missingId;
      }

      id = R.id.tv_off_shelf;
      TextView tvOffShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvOffShelf == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all nineteen lookups succeed. The cast requires the layout's
      // root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new DialogHStateBinding((ConstraintLayout) rootView, etFinalPrice, etNo, groupOffShelf,
          ivArrow, ivFinalIndicator, ivOffShelfIndicator, layoutContent, layoutFinal, layoutModify,
          layoutOffShelf, tvCommunityName, tvDone, tvNameKey, tvNegative, tvNoKey, tvOffShelf,
          tvPositive, tvPriceUnit, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a layout
    // lacking tv_title yields a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, so a caller that wants to recover
    // must catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
