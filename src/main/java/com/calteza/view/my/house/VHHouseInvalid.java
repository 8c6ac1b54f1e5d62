/*
 * Binds a house row whose shared details are drawn by VHHouse. For four specific state codes it
 * overlays a mask, a state badge and a delete button. The badge is a LevelListDrawable built once
 * per holder, and bindTo picks its level from the state code, so each of those codes maps to one
 * badge image. For any other state the overlay and the delete button are hidden and the level
 * falls back to a transparent layer.
 */
package com.calteza.view.my.house;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.house.VHHouse;

public class VHHouseInvalid extends RecyclerView.ViewHolder {
    private final ImageView iv_mask;
    private final ImageView iv_house_state;
    /**
     * Public so code holding the holder can attach the delete click listener.
     */
    public final TextView tv_delete;

    private VHHouse vhHouse;

    public static VHHouseInvalid create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_invalid, parent, false);
        return new VHHouseInvalid(view);
    }

    public VHHouseInvalid(@NonNull View itemView) {
        super(itemView);
        View layout_house = itemView.findViewById(R.id.layout_house);
        iv_mask = itemView.findViewById(R.id.iv_mask);
        iv_house_state = itemView.findViewById(R.id.iv_house_state);
        tv_delete = itemView.findViewById(R.id.tv_delete);

        vhHouse = new VHHouse(layout_house);

        Context context = itemView.getContext();

        // Levels 1 to 4 each map to one badge drawable and level 0 to a transparent color, so
        // setImageLevel alone switches the badge.
        iv_house_state.setImageDrawable(new LevelListDrawable() {
            {
                addLevel(0, 0, new ColorDrawable(Color.TRANSPARENT));
                addLevel(1, 1, ContextCompat.getDrawable(context, R.drawable.ic_house_state_5));
                addLevel(2, 2, ContextCompat.getDrawable(context, R.drawable.ic_house_state_8));
                addLevel(3, 3, ContextCompat.getDrawable(context, R.drawable.ic_house_state_9));
                addLevel(4, 4, ContextCompat.getDrawable(context, R.drawable.ic_house_state_6));
            }
        });

        tv_delete.setBackground(new GradientDrawable() {
            {
                // The corner radius here is 5 pixels, while the stroke width is converted from 0.5
                // dp.
                setCornerRadius(5);
                setStroke(SizeUtils.dp2px(0.5f), 0xffe0e0e0);
            }
        });
    }

    public void bindTo(HouseBean item) {
        String state = item.state;
        // The same four codes drive both this visibility check and the level chain below, so
        // adding a code means changing both.
        if ("002005".equals(state) || "002008".equals(state) || "002009".equals(state) || "002006".equals(state)) {
            iv_mask.setVisibility(View.VISIBLE);
            iv_house_state.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
        }
        else {
            iv_mask.setVisibility(View.GONE);
            iv_house_state.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }

        // Example: state "002008" makes the overlay visible and selects level 2, ic_house_state_8.
        // A null or unlisted state selects level 0.
        if ("002005".equals(state)) {
            iv_house_state.setImageLevel(1);
        }
        else if ("002008".equals(state)) {
            iv_house_state.setImageLevel(2);
        }
        else if ("002009".equals(state)) {
            iv_house_state.setImageLevel(3);
        }
        else if ("002006".equals(state)) {
            iv_house_state.setImageLevel(4);
        }
        else {
            iv_house_state.setImageLevel(0);
        }

        // The shared house details are bound after the overlay state has been set.
        vhHouse.bindTo(item);
    }
}
