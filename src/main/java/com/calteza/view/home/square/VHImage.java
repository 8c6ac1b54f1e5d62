package com.calteza.view.home.square;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.SquareListBean;
import com.calteza.view.R;

/**
 * List holder for an image post: first image, avatar, badge, name, text and view count. A tap
 * opens the detail screen, as for the video and text holders.
 */
public class VHImage extends RecyclerView.ViewHolder {

    public static VHImage create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_image, parent, false);
        return new VHImage(view);
    }

    private final ImageView iv_cover_url;
    private final ImageView iv_avatar;
    private final ImageView iv_vstate;
    private final TextView tv_duration;
    private final TextView tv_describe;
    private final TextView tv_name;
    private final TextView tv_views;

    public VHImage(@NonNull View itemView) {
        super(itemView);
        iv_cover_url = itemView.findViewById(R.id.iv_cover_url);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        iv_vstate = itemView.findViewById(R.id.iv_vstate);
        tv_duration = itemView.findViewById(R.id.tv_duration);
        tv_describe = itemView.findViewById(R.id.tv_describe);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_views = itemView.findViewById(R.id.tv_views);

        // An image post has no duration.
        tv_duration.setVisibility(View.GONE);

        iv_avatar.setBackground(new ShapeDrawable(new OvalShape()) {
            {
                getPaint().setAntiAlias(true);
                getPaint().setColor(0xFFF0F0F0);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareDetailActivity.start(v.getContext(), item.id, item.ip);
            }
        });
    }

    SquareListBean.Square item;

    public void bindTo(SquareListBean.Square item) {
        this.item = item;
        // url is the post's first image (type "1"), as in the home page's square row.
        Glide.with(iv_cover_url)
                .load(item.url)
                .into(iv_cover_url);
        Glide.with(iv_avatar).load(item.imageUrl).circleCrop().into(iv_avatar);
        iv_vstate.setVisibility("1".equals(item.vstate) ? View.VISIBLE : View.INVISIBLE);
        tv_describe.setText(item.content);
        tv_name.setText(item.masterName);

        // counts of 1000 and more are shown as e.g. "1.2k"
        int thousands = item.browseNum / 1000;
        int hundreds = item.browseNum % 1000 / 100;
        String unit = thousands == 0 ? item.browseNum + "" : thousands + "." + hundreds + "k";
        tv_views.setText(unit);
    }
}
