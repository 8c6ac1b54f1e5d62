/*
 * Shows a text-only post in the square list: avatar, verified badge, content, author name and view
 * count. bindTo fills the views and stores the item, and the click listener set in the constructor
 * reads that stored item to open SquareDetailActivity with the post's id and ip. bindTo must
 * therefore run before the row can be tapped.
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

public class VHText extends RecyclerView.ViewHolder {

    /**
     * Inflates without attaching, since RecyclerView adds the row itself.
     */
    public static VHText create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_text, parent, false);
        return new VHText(view);
    }


    private final TextView tv_describe;
    private final ImageView iv_avatar;
    private final ImageView iv_vstate;
    private final TextView tv_name;
    private final TextView tv_views;

    public VHText(@NonNull View itemView) {
        super(itemView);
        tv_describe = itemView.findViewById(R.id.tv_describe);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        iv_vstate = itemView.findViewById(R.id.iv_vstate);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_views = itemView.findViewById(R.id.tv_views);

        // A light grey oval sits behind the avatar while Glide loads the image.
        iv_avatar.setBackground(new ShapeDrawable(new OvalShape()) {
            {
                getPaint().setAntiAlias(true);
                getPaint().setColor(0xFFF0F0F0);
            }
        });

        // One listener serves the holder's whole life; it reads the item field at tap time, so a
        // recycled row opens the post it was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareDetailActivity.start(v.getContext(), item.id, item.ip);
            }
        });
    }

    /**
     * Set by bindTo and read by the click listener.
     */
    SquareListBean.Square item;

    @SuppressLint("SetTextI18n")
    public void bindTo(SquareListBean.Square item) {
        this.item = item;
        Glide.with(iv_avatar)
                .load(item.imageUrl)
                .circleCrop()
                .into(iv_avatar);
        // Only "1" shows the badge; INVISIBLE keeps the space it takes in the layout.
        iv_vstate.setVisibility("1".equals(item.vstate) ? View.VISIBLE : View.INVISIBLE);
        tv_describe.setText(item.content);
        tv_name.setText(item.masterName);

        // counts of 1000 and more are shown as e.g. "1.2k"
        int thousands = item.browseNum / 1000;
        // Example: 1050 gives 1 and 0, so "1.0k"; 999 has zero thousands and shows "999".
        int hundreds = item.browseNum % 1000 / 100;
        String unit = thousands == 0 ? item.browseNum + "" : thousands + "." + hundreds + "k";
        tv_views.setText(unit);
    }
}
