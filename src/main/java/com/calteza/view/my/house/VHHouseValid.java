/*
 * Binds a house row through the shared VHHouse view and shows a state label plus up to three
 * outlined action buttons whose visibility depends on the state code. The buttons are public so
 * code holding the holder can attach their actions; bindTo only shows or hides them.
 */
package com.calteza.view.my.house;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.house.VHHouse;

public class VHHouseValid extends RecyclerView.ViewHolder {
    private final View layout_house;
    public final TextView tv_view_details;
    public final TextView tv_delete;
    public final TextView tv_edit_info;
    public final TextView tv_state;

    private final VHHouse vhHouse;

    public static VHHouseValid create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_valid, parent, false);
        return new VHHouseValid(view);
    }

    public VHHouseValid(@NonNull View itemView) {
        super(itemView);
        tv_state = itemView.findViewById(R.id.tv_state);
        layout_house = itemView.findViewById(R.id.layout_house);
        tv_view_details = itemView.findViewById(R.id.tv_view_details);
        tv_delete = itemView.findViewById(R.id.tv_delete);
        tv_edit_info = itemView.findViewById(R.id.tv_edit_info);

        vhHouse = new VHHouse(layout_house);

        // Each button gets its own GradientDrawable because one Drawable instance holds a single
        // set of bounds and state, so sharing it across views would make them interfere.
        tv_view_details.setBackground(new GradientDrawable() {
            {
                setCornerRadius(5);
                setStroke(SizeUtils.dp2px(0.5f), 0xffe0e0e0);
            }
        });
        tv_delete.setBackground(new GradientDrawable() {
            {
                setCornerRadius(5);
                setStroke(SizeUtils.dp2px(0.5f), 0xffe0e0e0);
            }
        });
        tv_edit_info.setBackground(new GradientDrawable() {
            {
                setCornerRadius(5);
                setStroke(SizeUtils.dp2px(0.5f), 0xffe0e0e0);
            }
        });
    }

    public void bindTo(HouseBean item) {
        vhHouse.bindTo(item);
        tv_state.setText(item.stateString);

        // Mapping: "002003" shows edit only, "002007" shows delete and edit, and "002004" shows
        // details and edit. Any other code, including null, hides all three. Every branch sets all
        // three views so a recycled row never keeps a previous row's buttons.
        String state = item.state;
        if ("002003".equals(state)) {
            tv_view_details.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_edit_info.setVisibility(View.VISIBLE);
        }
        else if ("002007".equals(state)) {
            tv_view_details.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_edit_info.setVisibility(View.VISIBLE);
        }
        else if ("002004".equals(state)) {
            tv_view_details.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
            tv_edit_info.setVisibility(View.VISIBLE);
        }
        else {
            tv_view_details.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_edit_info.setVisibility(View.GONE);
        }
    }
}
