/*
 * Backs a RecyclerView with a list of HouseBean items, creating each holder through VHHouse.create
 * and binding rows by position.
 */
package com.calteza.view.util.model;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.house.VHHouse;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HouseAdapter extends RecyclerView.Adapter<VHHouse> {
    private List<HouseBean> itemList = new ArrayList<>();

    /**
     * Appends the new page after the existing rows; an empty list leaves the rows unchanged but
     * still triggers a full rebind.
     */
    public void onLoadMore(List<HouseBean> data) {
        itemList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row with the given data, so only the latest page is shown.
     */
    public void onRefresh(List<HouseBean> data) {
        itemList.clear();
        itemList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VHHouse onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VHHouse.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VHHouse holder, int position) {
        holder.bindTo(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
