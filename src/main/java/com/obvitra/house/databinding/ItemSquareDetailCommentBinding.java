/*
 * Binds the views of the item_square_detail_comment layout to typed final fields, so callers do
 * not need their own lookups. Both inflate methods build the layout from a LayoutInflater and pass
 * its root to bind. bind looks up thirteen child views by id in a fixed order and calls the
 * private constructor only when every lookup succeeds. The first id that fails is turned into its
 * resource name and thrown inside a NullPointerException, so a binding that is returned never
 * holds a null view. Apart from these view references, an instance holds no state.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvitra.house.R;

public final class ItemSquareDetailCommentBinding implements ViewBinding {
  /**
   * This field is private and reachable only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivVstate;

  @NonNull
  public final LinearLayout layoutSubCommentList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is typed as a plain View, so bind accepts any view class that carries
   * R.id.reply_list, and callers get only View methods through it.
   */
  @NonNull
  public final View replyList;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvViewsNum;

  /**
   * The constructor is private, so instances come only from bind, and only after all thirteen
   * lookups have succeeded.
   */
  private ItemSquareDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivVstate,
      @NonNull LinearLayout layoutSubCommentList, @NonNull RecyclerView recyclerView,
      @NonNull View replyList, @NonNull TextView tvCommentNum, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
      @NonNull TextView tvReplyNum, @NonNull TextView tvTime, @NonNull TextView tvViewsNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVstate = ivVstate;
    this.layoutSubCommentList = layoutSubCommentList;
    this.recyclerView = recyclerView;
    this.replyList = replyList;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvReplyNum = tvReplyNum;
    this.tvTime = tvTime;
    this.tvViewsNum = tvViewsNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. Attaching
    // by hand below keeps root as the layout's own top view, which bind needs. Attaching inside
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_square_detail_comment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareDetailCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view. A
    // full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById gives null when no view with this id is found. That ends the chain here,
      // and the views after this one are not checked.
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vstate;
      ImageView ivVstate = ViewBindings.findChildViewById(rootView, id);
      if (ivVstate == null) {
        break missingId;
      }

      id = R.id.layout_sub_comment_list;
      LinearLayout layoutSubCommentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubCommentList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reply_list;
      View replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_views_num;
      TextView tvViewsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsNum == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, even after all the lookups have passed.
      return new ItemSquareDetailCommentBinding((ConstraintLayout) rootView, ivAvatar, ivVstate,
          layoutSubCommentList, recyclerView, replyList, tvCommentNum, tvContent, tvDelete,
          tvLikeNum, tvName, tvReplyNum, tvTime, tvViewsNum);
    }
    // Example: if tv_content is the first view not found, id holds R.id.tv_content and
    // getResourceName returns a package:type/entry name such as com.obvitra.house:id/tv_content.
    // The thrown message is then "Missing required view with ID: com.obvitra.house:id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
