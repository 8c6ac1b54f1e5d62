/*
 * Shows a video post in the square list: cover image, duration, avatar, verified badge, content,
 * name and view count. bindTo stores the item and fills the views, and a click listener set once
 * in the constructor opens SquareDetailActivity with the stored item's id and ip. The duration
 * string is read as seconds and formatted as mm:ss with one formatter kept for the holder's life.
 */
package com.calteza.view.home.square;

import android.annotation.SuppressLint;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VHVideo extends RecyclerView.ViewHolder {

    /**
     * Inflates without attaching, since RecyclerView adds the row itself.
     */
    public static VHVideo create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_video, parent, false);
        return new VHVideo(view);
    }

    private final ImageView iv_cover_url;
    private final ImageView iv_avatar;
    private final ImageView iv_vstate;
    private final TextView tv_duration;
    private final TextView tv_describe;
    private final TextView tv_name;
    private final TextView tv_views;
    /**
     * Built once in the constructor and reused on every bind.
     */
    final SimpleDateFormat dateFormat;

    public VHVideo(@NonNull View itemView) {
        super(itemView);
        iv_cover_url = itemView.findViewById(R.id.iv_cover_url);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        iv_vstate = itemView.findViewById(R.id.iv_vstate);
        tv_duration = itemView.findViewById(R.id.tv_duration);
        tv_describe = itemView.findViewById(R.id.tv_describe);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_views = itemView.findViewById(R.id.tv_views);

        // A light grey oval sits behind the avatar while Glide loads the image.
        iv_avatar.setBackground(new ShapeDrawable(new OvalShape()) {
            {
                getPaint().setAntiAlias(true);
                getPaint().setColor(0xFFF0F0F0);
            }
        });

        // Reads the item field at tap time, so the row opens whichever post was bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareDetailActivity.start(v.getContext(), item.id, item.ip);
            }
        });
        // Only minutes and seconds are formatted, from a Date built out of the duration in
        // milliseconds.
        dateFormat = new SimpleDateFormat("mm:ss");
    }

    /**
     * Set by bindTo and read by the click listener.
     */
    SquareListBean.Square item;

    @SuppressLint("SetTextI18n")
    public void bindTo(SquareListBean.Square item) {
        this.item = item;
        // The cover image is loaded from item.url.
        Glide.with(iv_cover_url)
                .load(item.url)
                .into(iv_cover_url);
        // The avatar is center-cropped over the grey oval background.
        Glide.with(iv_avatar).load(item.imageUrl).centerCrop().into(iv_avatar);
        iv_vstate.setVisibility("1".equals(item.vstate) ? View.VISIBLE : View.INVISIBLE);
        // duration is given in seconds
        if (item.duration != null) {
            // If duration is null or can't be parsed, tv_duration keeps the text it had before.
            try {
                // The cast drops fractional seconds: "75.9" becomes 75, then 75000 ms, shown as
                // "01:15".
                int second = (int) Double.parseDouble(item.duration);
                tv_duration.setText(dateFormat.format(new Date(TimeUnit.SECONDS.toMillis(second))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tv_describe.setText(item.content);
        tv_name.setText(item.masterName);

        // counts of 1000 and more are shown as e.g. "1.2k"
        int thousands = item.browseNum / 1000;
        int hundreds = item.browseNum % 1000 / 100;
        // Example: 3456 gives 3 and 4, so "3.4k"; 870 has zero thousands and shows "870".
        String unit = thousands == 0 ? item.browseNum + "" : thousands + "." + hundreds + "k";
        tv_views.setText(unit);
    }
}
