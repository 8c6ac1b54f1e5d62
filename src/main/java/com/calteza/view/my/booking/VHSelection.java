/*
 * Binds a collapsible group header in the booking list, showing the group's time label, a count of
 * pending requests and an arrow whose rotation follows model.expandable.
 */
package com.calteza.view.my.booking;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.model.bean.response.BookingBean;
import com.calteza.view.R;

public class VHSelection extends RecyclerView.ViewHolder {

    public static VHSelection create(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_selection, parent, false);

        return new VHSelection(view);
    }

    private final TextView tv_time;
    private final TextView tv_tips;
    private final ImageView iv_arrow;

    public VHSelection(@NonNull View itemView) {
        super(itemView);

        tv_time = itemView.findViewById(R.id.tv_time);
        tv_tips = itemView.findViewById(R.id.tv_tips);
        iv_arrow = itemView.findViewById(R.id.iv_arrow);
    }

    public void bindTo(ModelBooking model) {
        BookingBean.Booking booking = model.booking;

        tv_time.setText(booking.times);
        tv_tips.setText(booking.count + "条申请待处理");

        // The arrow is at 0 degrees when expandable is true and at -90 otherwise, so it turns
        // sideways.
        iv_arrow.setRotation(model.expandable ? 0 : -90);

        // count is a string, and only the exact value "0" hides the tips; INVISIBLE rather than
        // GONE keeps their space in the layout.
        tv_tips.setVisibility("0".equals(booking.count) ? View.INVISIBLE : View.VISIBLE);
    }
}
