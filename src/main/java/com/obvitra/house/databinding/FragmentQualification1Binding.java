/*
 * Binds the first qualification-form layout, whose root is a NestedScrollView, to twenty-one typed
 * fields. These are four edit texts, an image view, a LinearLayout and seven FrameLayout
 * containers, seven text views, and the scroll view itself. Both inflate overloads inflate
 * R.layout.fragment_qualification_1 and pass the root to bind. bind looks up the twenty children
 * in a fixed order, takes the scroll view by casting the root, and throws on the first absent
 * child. Because the root is also exposed as nestedScrollView, getRoot and that field return the
 * same object.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class FragmentQualification1Binding implements ViewBinding {
  /**
   * The root of the form, returned by getRoot. It is the same instance stored in nestedScrollView,
   * since bind fills both from one argument.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The first of four EditText fields. bind finds each by its own id, so their order in the layout
   * does not matter.
   */
  @NonNull
  public final EditText etFamilySize;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etIdCardNumber;

  @NonNull
  public final EditText etResidencePermitNumber;

  @NonNull
  public final ImageView ivNextStep;

  /**
   * One of seven FrameLayout fields. bind resolves each separately, and a missing one stops the
   * binding with its own id in the message.
   */
  @NonNull
  public final FrameLayout layoutDomicilePlace;

  @NonNull
  public final FrameLayout layoutEndDate;

  @NonNull
  public final FrameLayout layoutFamilyType;

  @NonNull
  public final FrameLayout layoutIdCardType;

  @NonNull
  public final FrameLayout layoutMaritalStatus;

  /**
   * The only LinearLayout among the layout fields. Its lookup is typed differently from the
   * FrameLayout fields, so the matching view in the layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutResidencePermit;

  @NonNull
  public final FrameLayout layoutResidencePermitType;

  @NonNull
  public final FrameLayout layoutStartDate;

  /**
   * The same object as rootView. It is kept as a separate field so callers can reach the scroll
   * view under its own name.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The first of seven TextView fields. Each has its own id and its own lookup in bind.
   */
  @NonNull
  public final TextView tvDomicilePlace;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFamilyType;

  @NonNull
  public final TextView tvIdCardType;

  @NonNull
  public final TextView tvMaritalStatus;

  @NonNull
  public final TextView tvResidencePermitType;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Every argument is stored unchanged. bind passes the root twice, once as rootView and once as
   * nestedScrollView.
   */
  private FragmentQualification1Binding(@NonNull NestedScrollView rootView,
      @NonNull EditText etFamilySize, @NonNull EditText etFullName, @NonNull EditText etIdCardNumber,
      @NonNull EditText etResidencePermitNumber, @NonNull ImageView ivNextStep,
      @NonNull FrameLayout layoutDomicilePlace, @NonNull FrameLayout layoutEndDate,
      @NonNull FrameLayout layoutFamilyType, @NonNull FrameLayout layoutIdCardType,
      @NonNull FrameLayout layoutMaritalStatus, @NonNull LinearLayout layoutResidencePermit,
      @NonNull FrameLayout layoutResidencePermitType, @NonNull FrameLayout layoutStartDate,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvDomicilePlace,
      @NonNull TextView tvEndDate, @NonNull TextView tvFamilyType, @NonNull TextView tvIdCardType,
      @NonNull TextView tvMaritalStatus, @NonNull TextView tvResidencePermitType,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.etFamilySize = etFamilySize;
    this.etFullName = etFullName;
    this.etIdCardNumber = etIdCardNumber;
    this.etResidencePermitNumber = etResidencePermitNumber;
    this.ivNextStep = ivNextStep;
    this.layoutDomicilePlace = layoutDomicilePlace;
    this.layoutEndDate = layoutEndDate;
    this.layoutFamilyType = layoutFamilyType;
    this.layoutIdCardType = layoutIdCardType;
    this.layoutMaritalStatus = layoutMaritalStatus;
    this.layoutResidencePermit = layoutResidencePermit;
    this.layoutResidencePermitType = layoutResidencePermitType;
    this.layoutStartDate = layoutStartDate;
    this.nestedScrollView = nestedScrollView;
    this.tvDomicilePlace = tvDomicilePlace;
    this.tvEndDate = tvEndDate;
    this.tvFamilyType = tvFamilyType;
    this.tvIdCardType = tvIdCardType;
    this.tvMaritalStatus = tvMaritalStatus;
    this.tvResidencePermitType = tvResidencePermitType;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualification1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualification1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attach set to false keeps the returned view as the layout root rather than the parent,
    // which bind requires. The view is attached by hand afterwards, so a true attachToParent with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_qualification_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualification1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the twenty lookups first writes its id into id, so a break leaves id on the first
    // missing view. For example, if layout_family_type is absent, the seven lookups before it
    // succeed, the eighth breaks, and the remaining twelve plus the scroll-view cast are skipped.
    // Only that one id is reported.
    missingId: {
      id = R.id.et_family_size;
      EditText etFamilySize = ViewBindings.findChildViewById(rootView, id);
      if (etFamilySize == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_id_card_number;
      EditText etIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardNumber == null) {
        break missingId;
      }

      id = R.id.et_residence_permit_number;
      EditText etResidencePermitNumber = ViewBindings.findChildViewById(rootView, id);
      if (etResidencePermitNumber == null) {
        break missingId;
      }

      id = R.id.iv_next_step;
      ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id);
      if (ivNextStep == null) {
        break missingId;
      }

      id = R.id.layout_domicile_place;
      FrameLayout layoutDomicilePlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutDomicilePlace == null) {
        break missingId;
      }

      id = R.id.layout_end_date;
      FrameLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = R.id.layout_family_type;
      FrameLayout layoutFamilyType = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamilyType == null) {
        break missingId;
      }

      id = R.id.layout_id_card_type;
      FrameLayout layoutIdCardType = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdCardType == null) {
        break missingId;
      }

      id = R.id.layout_marital_status;
      FrameLayout layoutMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaritalStatus == null) {
        break missingId;
      }

      // The only lookup typed LinearLayout. If the view under this id is of another class, the
      // typed assignment fails with a ClassCastException rather than with the missing-view
      // message.
      id = R.id.layout_residence_permit;
      LinearLayout layoutResidencePermit = ViewBindings.findChildViewById(rootView, id);
      if (layoutResidencePermit == null) {
        break missingId;
      }

      id = R.id.layout_residence_permit_type;
      FrameLayout layoutResidencePermitType = ViewBindings.findChildViewById(rootView, id);
      if (layoutResidencePermitType == null) {
        break missingId;
      }

      id = R.id.layout_start_date;
      FrameLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDate == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so a lookup would never match the root
      // itself, and the scroll view is taken by casting rootView instead. A root of another class
      // fails here with a ClassCastException, before the seven TextView lookups run.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // The seven TextView lookups run after the cast. A missing text view is therefore reported
      // only when the root really is a NestedScrollView.
      id = R.id.tv_domicile_place;
      TextView tvDomicilePlace = ViewBindings.findChildViewById(rootView, id);
      if (tvDomicilePlace == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_family_type;
      TextView tvFamilyType = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyType == null) {
        break missingId;
      }

      id = R.id.tv_id_card_type;
      TextView tvIdCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardType == null) {
        break missingId;
      }

      id = R.id.tv_marital_status;
      TextView tvMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMaritalStatus == null) {
        break missingId;
      }

      id = R.id.tv_residence_permit_type;
      TextView tvResidencePermitType = ViewBindings.findChildViewById(rootView, id);
      if (tvResidencePermitType == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again here and passed alongside
      // nestedScrollView, so both constructor arguments are the same object.
      return new FragmentQualification1Binding((NestedScrollView) rootView, etFamilySize, etFullName,
          etIdCardNumber, etResidencePermitNumber, ivNextStep, layoutDomicilePlace, layoutEndDate,
          layoutFamilyType, layoutIdCardType, layoutMaritalStatus, layoutResidencePermit,
          layoutResidencePermitType, layoutStartDate, nestedScrollView, tvDomicilePlace, tvEndDate,
          tvFamilyType, tvIdCardType, tvMaritalStatus, tvResidencePermitType, tvStartDate);
    }
    // id still holds the lookup that broke out of the block. Its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
