/*
 * Renders one selectable plan row: it inflates item_plan_selector, gives the selection box a
 * two-state icon, and in bindTo copies a ModelBooking's selection flag, reservation time and state
 * text into the row, while the embedded house layout is bound by a VHHouse holder.
 */
package com.calteza.view.home.route;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.house.VHHouse;
import com.calteza.view.my.booking.ModelBooking;

public class VHPlan extends RecyclerView.ViewHolder {

    public final ImageView iv_select_box;
    private final TextView tv_time;
    private final TextView tv_status;
    final VHHouse vhHouse;

    public static VHPlan create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_selector, parent, false);
        return new VHPlan(itemView);
    }

    public VHPlan(@NonNull View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        iv_select_box = itemView.findViewById(R.id.iv_select_box);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_status = itemView.findViewById(R.id.tv_status);
        // The house part of the row is the layout_house subtree, handed to VHHouse so it binds
        // HouseBean fields the same way as other house rows do.
        View view = itemView.findViewById(R.id.layout_house);
        vhHouse = new VHHouse(view);

        // 设置背景选择器
        iv_select_box.setBackground(new StateListDrawable(){
            {
                Resources r = context.getResources();
                addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(r, R.drawable.ic_plan_selected, null));
                // The empty state set matches every state, so it must be added after the selected
                // entry; if it were added first it would always win and the box would never look
                // selected.
                addState(new int[]{}, ResourcesCompat.getDrawable(r, R.drawable.ic_plan_default, null));
            }
        });
    }

    public void bindTo(ModelBooking modelBooking) {
        HouseBean bean = modelBooking.houseBean;

        // Selection is read from the ModelBooking wrapper, not from the HouseBean, so toggling it
        // needs only the wrapper changed and the row rebound.
        iv_select_box.setSelected(modelBooking.selected);
        tv_time.setText("时间 " + bean.reserveTime);
        tv_status.setText(bean.stateString);
        vhHouse.bindTo(bean);
    }

}
