/*
 * Shows the remark attached to a booking: tags, free text, and as many images as the layout has
 * slots for. All of it sits in one block that stays hidden unless the house is marked as
 * commented. bindTo decides visibility and, only when the block is visible, calls updateTags and
 * updateImages. Each of these fits a fixed pool of child views to the list length instead of
 * creating new views.
 */
package com.calteza.view.my.booking;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;

import java.util.List;

public class VHBookingRemarks extends RecyclerView.ViewHolder {

    public static VHBookingRemarks create(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_remarks, parent, false);

        return new VHBookingRemarks(view);
    }

    private final ViewGroup layout_tags;
    private final TextView tv_content;
    private final ViewGroup layout_images;
    private final TextView tv_tag0;
    private final TextView tv_tag1;
    private final TextView tv_tag2;

    public final ImageView iv_img0;
    public final ImageView iv_img1;
    public final ImageView iv_img2;
    public final ImageView iv_img3;

    public VHBookingRemarks(@NonNull View itemView) {
        super(itemView);

        layout_tags = itemView.findViewById(R.id.layout_tags);
        tv_content = itemView.findViewById(R.id.tv_content);
        layout_images = itemView.findViewById(R.id.layout_images);
        tv_tag0 = itemView.findViewById(R.id.tv_tag0);
        tv_tag1 = itemView.findViewById(R.id.tv_tag1);
        tv_tag2 = itemView.findViewById(R.id.tv_tag2);

        iv_img0 = itemView.findViewById(R.id.iv_img0);
        iv_img1 = itemView.findViewById(R.id.iv_img1);
        iv_img2 = itemView.findViewById(R.id.iv_img2);
        iv_img3 = itemView.findViewById(R.id.iv_img3);
    }

    /**
     * One listener serves all four images; it receives the clicked ImageView, which callers can
     * compare with the public fields to tell which one was tapped.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        iv_img0.setOnClickListener(listener);
        iv_img1.setOnClickListener(listener);
        iv_img2.setOnClickListener(listener);
        iv_img3.setOnClickListener(listener);
    }

    public void bindTo(HouseBean houseBean) {
        // Only the exact string "1" counts as commented, and a null isComment or any other value
        // hides the block. When the block is hidden, the previous tags, text and images are left
        // in place rather than cleared.
        boolean isComment = "1".equals(houseBean.isComment);
        itemView.setVisibility(isComment ? View.VISIBLE : View.GONE);

        if (isComment) {

            updateTags(houseBean.remarkTagList);
            tv_content.setText(houseBean.commentRemark);
            updateImages(houseBean.remarkImgList);
        }
    }

    private void updateTags(List<String> tags) {
        ViewGroup layout_tags = this.layout_tags;
        if (tags == null || tags.isEmpty()) {
            layout_tags.setVisibility(View.GONE);
            return;
        }
        //默认隐藏
        int size = tags.size();
        // Children past the end of the list are hidden and the rest are shown: with three tag
        // views and two tags, index 2 goes GONE while 0 and 1 become VISIBLE.
        int viewChildCnt = layout_tags.getChildCount();
        for (int i = viewChildCnt-1; i >= 0; i--) {
            layout_tags.getChildAt(i).setVisibility(
                    i>size-1 ? View.GONE : View.VISIBLE);
        }

        for (int i = 0; i < size; i++) {
            // When there are more tags than child views, getChildAt returns null, instanceof fails
            // and the extra tags are skipped; children that are not TextViews are skipped the same
            // way.
            View view = layout_tags.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setText(tags.get(i));
            }
        }

        layout_tags.setVisibility(View.VISIBLE);
    }

    private void updateImages(List<String> images) {
        ViewGroup layout_images = this.layout_images;
        if (images == null || images.isEmpty()) {
            layout_images.setVisibility(View.GONE);
            return;
        }
        //默认隐藏
        int size = images.size();
        int viewChildCnt = this.layout_images.getChildCount();
        for (int i = viewChildCnt-1; i >= 0; i--) {
            layout_images.getChildAt(i).setVisibility(
                    i>size-1 ? View.GONE : View.VISIBLE);
        }

        for (int i = 0; i < images.size(); i++) {
            View view = layout_images.getChildAt(i);
            if (view instanceof ImageView) {
                // Glide ties the request to the view's lifecycle, and loading into the same
                // ImageView replaces any request still pending from an earlier bind of a recycled
                // row.
                Glide.with(view).load(images.get(i)).into((ImageView)view);
            }
        }

        layout_images.setVisibility(View.VISIBLE);
    }
}
