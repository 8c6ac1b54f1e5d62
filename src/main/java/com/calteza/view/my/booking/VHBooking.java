/*
 * Binds one booking row in a list. It inflates the item layout and looks up every status group and
 * action button once. On each bind it shows the one group that matches the house's reserve status
 * code and fills in the time, status and reason text. The house summary and the remarks block
 * inside the row are bound by nested VHHouse and VHBookingRemarks holders, which wrap sub-layouts
 * of the same item view, so one bindTo call fills the whole row. Button backgrounds are built once
 * per holder and reused for every later bind, and the action TextViews are public so the adapter
 * can attach listeners.
 */
package com.calteza.view.my.booking;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.house.VHHouse;

public class VHBooking extends RecyclerView.ViewHolder {

    /**
     * Inflates with attachToRoot false: the parent only supplies layout params, and RecyclerView
     * attaches the view itself later.
     */
    public static VHBooking create(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking, parent, false);

        return new VHBooking(view);
    }

    private final Group group_header;
    private final Group group_house;

    //申请中
    private final Group group_applying;
    private final Group group_waiting;

    //已赴约
    private final Group group_seen;
    private final Group group_cancelled;
    private final Group group_refused;
    private final Group group_overtime;

    public final TextView tv_time;
    public final TextView tv_state;
    public final TextView tv_applying_cancel;
    public final TextView tv_waiting_cancel;
    public final TextView tv_seen_delete;
    public final TextView tv_seen_remark;
    private final TextView tv_cancelled_reason;
    public final TextView tv_cancelled_delete;
    private final TextView tv_refused_reason;
    public final TextView tv_refused_delete;
    public final TextView tv_refused_reapply;
    public final TextView tv_overtime_reason;
    public final TextView tv_overtime_delete;
    public final TextView tv_overtime_reapply;

    /**
     * These are nested holders over views inside this same item, not separate list items, and
     * their bindTo is driven from this holder's bindTo.
     */
    public final VHHouse vhHouse;
    public final VHBookingRemarks vhBookingRemarks;

    public VHBooking(@NonNull View itemView) {
        super(itemView);

        group_header = itemView.findViewById(R.id.group_header);
        group_house = itemView.findViewById(R.id.group_house);

        group_applying = itemView.findViewById(R.id.group_applying);
        group_waiting = itemView.findViewById(R.id.group_waiting);

        group_seen = itemView.findViewById(R.id.group_seen);
        group_cancelled = itemView.findViewById(R.id.group_cancelled);
        group_refused = itemView.findViewById(R.id.group_refused);
        group_overtime = itemView.findViewById(R.id.group_overtime);

        tv_time = itemView.findViewById(R.id.tv_time);
        tv_state = itemView.findViewById(R.id.tv_state);
        tv_applying_cancel = itemView.findViewById(R.id.tv_applying_cancel);
        tv_waiting_cancel = itemView.findViewById(R.id.tv_waiting_cancel);
        tv_seen_delete = itemView.findViewById(R.id.tv_seen_delete);
        tv_seen_remark = itemView.findViewById(R.id.tv_seen_remark);
        tv_cancelled_reason = itemView.findViewById(R.id.tv_cancelled_reason);
        tv_cancelled_delete = itemView.findViewById(R.id.tv_cancelled_delete);
        tv_refused_reason = itemView.findViewById(R.id.tv_refused_reason);
        tv_refused_delete = itemView.findViewById(R.id.tv_refused_delete);
        tv_refused_reapply = itemView.findViewById(R.id.tv_refused_reapply);
        tv_overtime_reason = itemView.findViewById(R.id.tv_overtime_reason);
        tv_overtime_delete = itemView.findViewById(R.id.tv_overtime_delete);
        tv_overtime_reapply = itemView.findViewById(R.id.tv_overtime_reapply);

        View layout_house = itemView.findViewById(R.id.layout_house);
        View layout_seen_remarks = itemView.findViewById(R.id.layout_seen_remarks);

        // Both sub-layouts must exist in item_booking, because a ViewHolder rejects a null item
        // view; the nested holders keep these views for the life of this holder, so every rebind
        // reuses them.
        vhHouse = new VHHouse(layout_house);
        vhBookingRemarks = new VHBookingRemarks(layout_seen_remarks);

        //申请中
        {
            // Outline style: 4 dp corners and a 0.5 dp light grey stroke, each converted to pixels
            // for the device density (4 dp is about 12 px at density 3). Each button gets its own
            // drawable instance because a Drawable takes its bounds from the single view it backs.
            tv_applying_cancel.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
        }

        //待赴约
        {
            tv_waiting_cancel.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
        }

        //已赴约
        {
            tv_seen_delete.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
            // Filled teal with no stroke, unlike the outlined buttons around it.
            tv_seen_remark.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setColor(0xFF00C7C4);
            }});

        }

        //已取消
        {
            tv_cancelled_delete.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
        }

        //已拒绝
        {
            tv_refused_delete.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
            tv_refused_reapply.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
        }

        //已超时
        {
            tv_overtime_delete.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
            tv_overtime_reapply.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
        }
    }

    /**
     * Expects model.houseBean to be non-null, since it is dereferenced at once; the status groups
     * are switched before any text is filled.
     */
    public void bindTo(ModelBooking model) {
        HouseBean houseBean = model.houseBean;

        swapBookState(houseBean.reserveStatus);

        tv_time.setText("时间 " + houseBean.reserveTime);
        tv_state.setText(houseBean.stateString);

        // Both nested binds read the same HouseBean, and the remarks holder hides its own block
        // unless the bean is marked as commented.
        vhHouse.bindTo(model.houseBean);
        vhBookingRemarks.bindTo(model.houseBean);

        // All three reason labels are written on every bind whatever the status, because only the
        // group chosen by swapBookState is visible; this also replaces any text left over from a
        // recycled row.
        tv_cancelled_reason.setText("取消原因：" + houseBean.reason);
        tv_refused_reason.setText("拒绝原因：" + houseBean.reason);
        tv_overtime_reason.setText("超时原因：" + houseBean.reason);
    }

    /**
     * Each of the six groups is compared with one status code, so at most one is visible; for
     * example "047005" shows only group_refused. A null or unknown code hides all six, since
     * equals is called on the literal and never on state.
     */
    private void swapBookState(String state) {

        group_applying.setVisibility("047001".equals(state) ? View.VISIBLE : View.GONE);
        group_waiting.setVisibility("047002".equals(state) ? View.VISIBLE : View.GONE);

        group_seen.setVisibility("047003".equals(state) ? View.VISIBLE : View.GONE);
        group_cancelled.setVisibility("047004".equals(state) ? View.VISIBLE : View.GONE);
        group_refused.setVisibility("047005".equals(state) ? View.VISIBLE : View.GONE);
        group_overtime.setVisibility("047006".equals(state) ? View.VISIBLE : View.GONE);
    }
}
