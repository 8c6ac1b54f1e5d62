package com.calteza.view.my.booking;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The flattened booking list: a header row per booking (viewType 1, VHSelection), then its house
 * rows, the owner's (viewType 2, VHBookingOwner) or the visitor's (viewType 3, VHBooking). Every
 * tappable view reports to the one listener, which tells them apart by holder and view.
 */
public class BookingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ModelBooking> dataSet = new ArrayList<>();
    private final View.OnClickListener listener;

    public BookingAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (1 == viewType) {
            VHSelection vh = VHSelection.create(parent);
            vh.itemView.setOnClickListener(listener);
            return vh;
        } else if (2 == viewType) {
            VHBookingOwner vh = VHBookingOwner.create(parent);
            vh.itemView.setOnClickListener(listener);
            vh.tv_call.setOnClickListener(listener);
            vh.tv_applying_refuse.setOnClickListener(listener);
            vh.tv_applying_agree.setOnClickListener(listener);
            vh.tv_waiting_cancel.setOnClickListener(listener);
            vh.tv_seen_delete.setOnClickListener(listener);
            vh.tv_cancelled_delete.setOnClickListener(listener);
            return vh;
        } else {
            VHBooking vh = VHBooking.create(parent);
            vh.itemView.setOnClickListener(listener);
            vh.tv_applying_cancel.setOnClickListener(listener);
            vh.tv_waiting_cancel.setOnClickListener(listener);
            vh.tv_seen_delete.setOnClickListener(listener);
            vh.tv_seen_remark.setOnClickListener(listener);
            vh.tv_cancelled_delete.setOnClickListener(listener);
            vh.tv_refused_delete.setOnClickListener(listener);
            vh.tv_refused_reapply.setOnClickListener(listener);
            vh.tv_overtime_delete.setOnClickListener(listener);
            vh.tv_overtime_reapply.setOnClickListener(listener);
            vh.vhBookingRemarks.iv_img0.setOnClickListener(listener);
            vh.vhBookingRemarks.iv_img1.setOnClickListener(listener);
            vh.vhBookingRemarks.iv_img2.setOnClickListener(listener);
            vh.vhBookingRemarks.iv_img3.setOnClickListener(listener);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelBooking model = dataSet.get(position);
        if (holder instanceof VHSelection) {
            ((VHSelection) holder).bindTo(model);
        } else if (holder instanceof VHBookingOwner) {
            ((VHBookingOwner) holder).bindTo(model);
        } else if (holder instanceof VHBooking) {
            ((VHBooking) holder).bindTo(model);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
