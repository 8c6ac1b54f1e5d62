/*
 * Binds the child views of the R.layout.item_circle_image_old layout to typed final fields, so
 * callers reach each child without repeating lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind resolves ten child ids in a fixed order and passes the results
 * to the private constructor. If any lookup comes back null, bind throws rather than returning a
 * partly filled binding, so every public field is non-null once an instance exists.
 */
package com.obvitra.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemCircleImageOldBinding implements ViewBinding {
  /**
   * The root of the inflated layout stays private and is reached only through getRoot; bind casts
   * it to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * This is a ConstraintLayout Group, which applies its visibility to the views it references
   * instead of drawing anything itself.
   */
  @NonNull
  public final Group groupTail;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCoverUrl;

  @NonNull
  public final ImageView ivViews;

  @NonNull
  public final ImageView ivVstate;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvImageSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViews;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each argument has
   * already passed a null check.
   */
  private ItemCircleImageOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull Group groupTail, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCoverUrl, @NonNull ImageView ivViews, @NonNull ImageView ivVstate,
      @NonNull TextView tvDescribe, @NonNull TextView tvImageSize, @NonNull TextView tvName,
      @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.groupTail = groupTail;
    this.ivAvatar = ivAvatar;
    this.ivCoverUrl = ivCoverUrl;
    this.ivViews = ivViews;
    this.ivVstate = ivVstate;
    this.tvDescribe = tvDescribe;
    this.tvImageSize = tvImageSize;
    this.tvName = tvName;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleImageOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleImageOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself; parent only
    // supplies layout parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_circle_image_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleImageOldBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup, skips the return and
    // falls through to the throw; a missing iv_avatar, for example, leaves id equal to
    // R.id.iv_avatar.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.group_tail;
      Group groupTail = ViewBindings.findChildViewById(rootView, id);
      if (groupTail == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover_url;
      ImageView ivCoverUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverUrl == null) {
        break missingId;
      }

      id = R.id.iv_views;
      ImageView ivViews = ViewBindings.findChildViewById(rootView, id);
      if (ivViews == null) {
        break missingId;
      }

      id = R.id.iv_vstate;
      ImageView ivVstate = ViewBindings.findChildViewById(rootView, id);
      if (ivVstate == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_image_size;
      TextView tvImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSize == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // This line runs only after all ten lookups succeed; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ItemCircleImageOldBinding((ConstraintLayout) rootView, cardView, groupTail,
          ivAvatar, ivCoverUrl, ivViews, ivVstate, tvDescribe, tvImageSize, tvName, tvViews);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in something
    // like id/iv_avatar; an id unknown to these resources raises Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
