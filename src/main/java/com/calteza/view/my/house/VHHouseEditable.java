/*
 * Binds a house row that shows an address label and the house's state text, and keeps the bound
 * HouseBean in the holder.
 */
package com.calteza.view.my.house;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;

public class VHHouseEditable extends RecyclerView.ViewHolder {
    final TextView tv_community;
    final TextView tv_status;
    HouseBean bean;
    public static VHHouseEditable create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_editable, parent, false);
        return new VHHouseEditable(view);
    }

    public VHHouseEditable(@NonNull View itemView) {
        super(itemView);
        tv_community = itemView.findViewById(R.id.tv_community);
        tv_status = itemView.findViewById(R.id.tv_status);
    }

    public void bindTo(HouseBean item) {
        bean = item;
        // Example: communityName "Park", buildingNum "3", unitNum "2" and roomNum "101" give
        // "Park3-2-101". The community name joins the building number with no separator, and a
        // null field is printed as the text null.
        tv_community.setText(bean.communityName + bean.buildingNum + "-" + bean.unitNum + "-" + bean.roomNum);

        tv_status.setText(bean.stateString);
    }
}
