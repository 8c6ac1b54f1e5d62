/*
 * Shows a list of square items in a given RecyclerView as rounded cards, each with a cropped
 * image, its content text and a video or image badge picked by the item's type. bindTo copies the
 * items into a new SquareAdapter and installs it. Tapping a card opens SquareDetailActivity with
 * that item's id and ip. Each VHIem gets its click listener once, and every bind resets the image,
 * text and both badges, so a recycled row shows only the new item's values.
 */
package com.calteza.view.home.selected;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteza.model.bean.response.SquareListBean;
import com.calteza.view.R;
import com.calteza.view.home.square.SquareDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectedSquareHelper {

    /**
     * No layout manager is set here, so the caller must give the list one before any rows appear.
     */
    private final RecyclerView recyclerView;

    public SelectedSquareHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Each call builds a fresh adapter from a copy of the list's current contents, so later
     * changes to the passed list show only after another bindTo. A null list throws from addAll.
     */
    public void bindTo(List<SquareListBean.Square> squares) {

        SquareAdapter adapter = new SquareAdapter();
        adapter.dataSet.addAll(squares);
        recyclerView.setAdapter(adapter);
    }

    static class SquareAdapter extends RecyclerView.Adapter<VHIem> {

        final List<SquareListBean.Square> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public VHIem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            final VHIem holder = VHIem.create(parent);
            // The listener reads the position at click time, so it stays correct after the holder
            // is rebound to other rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int position = holder.getBindingAdapterPosition();
                    // NO_POSITION (-1) comes up while a row is being removed or before layout
                    // catches up with a data change; returning here avoids dataSet.get(-1).
                    if (RecyclerView.NO_POSITION == position) {
                        return;
                    }

                    final SquareListBean.Square square = dataSet.get(position);
                    SquareDetailActivity.start(v.getContext(), square.id, square.ip);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VHIem holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    static class VHIem extends RecyclerView.ViewHolder {

        private final ImageView iv_url;
        private final TextView tv_describe;

        private final ImageView iv_video;
        private final ImageView iv_image;

        /**
         * CenterCrop runs first to fill the view, then RoundedCorners rounds the cropped bitmap by
         * 5 pixels, so the rounding stays visible.
         */
        MultiTransformation transformation
                = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(5));

        public VHIem(@NonNull View itemView) {
            super(itemView);

            iv_url = itemView.findViewById(R.id.iv_url);
            tv_describe = itemView.findViewById(R.id.tv_describe);

            iv_video = itemView.findViewById(R.id.iv_video);
            iv_image = itemView.findViewById(R.id.iv_image);

            itemView.setBackground(new GradientDrawable() {{
                setCornerRadius(SizeUtils.dp2px(5));
                setColor(0xfff0f0f0);
            }});

            // Both badges start hidden, and bindTo shows at most one of them.
            iv_video.setVisibility(View.INVISIBLE);
            iv_image.setVisibility(View.INVISIBLE);
        }

        /**
         * A new Glide load into iv_url replaces any earlier request on that view. Type "0" shows
         * only the video badge, "1" shows only the image badge, and any other value, including
         * null, hides both.
         */
        public void bindTo(SquareListBean.Square square) {

            ((RequestBuilder) Glide.with(iv_url).load(square.url).transform(transformation)).into(iv_url);
            tv_describe.setText(square.content);

            String type = square.type;
            if ("0".equals(type)) {
                iv_video.setVisibility(View.VISIBLE);
                iv_image.setVisibility(View.INVISIBLE);
            } else if ("1".equals(type)) {
                iv_video.setVisibility(View.INVISIBLE);
                iv_image.setVisibility(View.VISIBLE);
            } else {
                iv_video.setVisibility(View.INVISIBLE);
                iv_image.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * attachToRoot is false because RecyclerView adds the view itself, while the parent still
         * supplies the layout params.
         */
        public static VHIem create(@NonNull ViewGroup parent) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_selected_square, parent, false);

            return new VHIem(itemView);
        }
    }
}
