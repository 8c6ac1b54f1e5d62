/*
 * Fills a RecyclerView with round logos and names taken from a list of BannerBean. Tapping an item
 * treats its towordUrl as a query string. When the bean's towordType equals "009017", the tap
 * opens AreaFragment with the query's type parameter and the bean's name; any other type does
 * nothing.
 */
package com.calteza.view.home.square;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.view.R;

import java.util.List;

/**
 * 精选领域
 */
public class SquareAreaHelper {
    /**
     * The adapter keeps a reference to the given list, so later changes to that list appear only
     * after a notify call on the adapter.
     */
    public static void initArea(RecyclerView area, List<BannerBean> selectedAreaList) {
        area.setAdapter(new AreaAdapter(selectedAreaList));
    }

    static class AreaHolder extends RecyclerView.ViewHolder {

        /**
         * Each logo is cropped to a circle.
         */
        RequestOptions options = RequestOptions.circleCropTransform();
        BannerBean bean;

        private final ImageView iv_logo;
        private final TextView tv_name;

        public static AreaHolder create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_area, parent, false);
            return new AreaHolder(itemView);
        }

        public AreaHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_logo = itemView.findViewById(R.id.iv_logo);
            this.tv_name = itemView.findViewById(R.id.tv_name);

            // A light grey anti-aliased oval sits behind the logo, so the circle is visible while
            // the image loads or if it fails.
            iv_logo.setBackground(new ShapeDrawable(new OvalShape()) {{
                getPaint().setAntiAlias(true);
                getPaint().setColor(0xfff0f0f0);
            }});

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // bean is assigned by bindTo before the view is shown, and is replaced each
                    // time the holder is rebound.
                    String wordType = bean.towordType;
                    String towordUrl = bean.towordUrl;

                    // 借助 Uri 解析跳转参数
                    Uri uri = new Uri.Builder().scheme("http")
                            .authority("app.example")
                            .encodedQuery(towordUrl)
                            .build();

                    if ("009017".equals(wordType)) {
                        // The fixed scheme and authority only make the string parseable as a URI.
                        // For example, a towordUrl of "type=3&x=1" yields type "3", and a missing
                        // key yields null.
                        String type = uri.getQueryParameter("type");
                        AreaFragment.start(v.getContext(), type, bean.name);
                    }
                }
            });
        }

        public void bindTo(BannerBean bean) {
            this.bean = bean;
            // bindTo runs again for every recycled view, so each call replaces the previous image
            // request.
            Glide.with(iv_logo).load(bean.httpUrl).apply(options).into(iv_logo);
            tv_name.setText(bean.name);
        }
    }

    static class AreaAdapter extends RecyclerView.Adapter<AreaHolder> {
        List<BannerBean> dataSet;

        public AreaAdapter(List<BannerBean> dataSet) {
            this.dataSet = dataSet;
        }

        @NonNull
        @Override
        public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return AreaHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull AreaHolder holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}
