/*
 * Binds one booking row that shows the applicant's name, a call button and refuse/agree, cancel
 * and delete actions. It uses the same status-code switch as the other booking row but has only
 * four action groups. bindTo shows the group for the reserve status, fills in the time, status and
 * name, and builds a subtitle in which the house title is coloured and underlined. Button
 * backgrounds are created once in the constructor, and the action TextViews are public so the
 * adapter can wire their clicks.
 */
package com.calteza.view.my.booking;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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

public class VHBookingOwner extends RecyclerView.ViewHolder {

    /**
     * Same inflation pattern as the other holders but with this row's own layout; attachToRoot
     * false leaves attaching to RecyclerView.
     */
    public static VHBookingOwner create(ViewGroup parent) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_owner, parent, false);

        return new VHBookingOwner(view);
    }

    //申请中
    private final Group group_applying;
    private final Group group_waiting;

    //已赴约
    private final Group group_seen;
    private final Group group_cancelled;

    private final TextView tv_time;
    private final TextView tv_status;
    private final TextView tv_name;
    /**
     * Public, unlike the neighbouring labels, so a caller can attach the call action; nothing in
     * this class sets a listener on it.
     */
    public final TextView tv_call;
    private final TextView tv_sub_title;
    public final TextView tv_applying_refuse;
    public final TextView tv_applying_agree;
    public final TextView tv_waiting_cancel;
    private final TextView tv_seen_reason;
    public final TextView tv_seen_delete;
    private final TextView tv_cancelled_reason;
    public final TextView tv_cancelled_delete;

    public VHBookingOwner(@NonNull View itemView) {
        super(itemView);

        group_applying = itemView.findViewById(R.id.group_applying);
        group_waiting = itemView.findViewById(R.id.group_waiting);

        group_seen = itemView.findViewById(R.id.group_seen);
        group_cancelled = itemView.findViewById(R.id.group_cancelled);

        tv_time = itemView.findViewById(R.id.tv_time);
        tv_status = itemView.findViewById(R.id.tv_status);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_call = itemView.findViewById(R.id.tv_call);
        tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        tv_applying_refuse = itemView.findViewById(R.id.tv_applying_refuse);
        tv_applying_agree = itemView.findViewById(R.id.tv_applying_agree);
        tv_waiting_cancel = itemView.findViewById(R.id.tv_waiting_cancel);
        tv_seen_reason = itemView.findViewById(R.id.tv_seen_reason);
        tv_seen_delete = itemView.findViewById(R.id.tv_seen_delete);
        tv_cancelled_reason = itemView.findViewById(R.id.tv_cancelled_reason);
        tv_cancelled_delete = itemView.findViewById(R.id.tv_cancelled_delete);

        //申请中
        {
            tv_applying_refuse.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});

            // Agree is the only filled button in this row; refuse and the other buttons keep the
            // grey 0.5 dp outline.
            tv_applying_agree.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setColor(0xFF00C7C4);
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
        }

        //已取消
        {
            tv_cancelled_delete.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(4));
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE0E0E0);
            }});
        }
    }

    /**
     * Only four status codes have groups in this row; "047005", "047006", null or any other code
     * leaves every action group hidden, while the time, status and name still show.
     */
    private void swapBookState(String state) {

        group_applying.setVisibility("047001".equals(state) ? View.VISIBLE : View.GONE);
        group_waiting.setVisibility("047002".equals(state) ? View.VISIBLE : View.GONE);

        group_seen.setVisibility("047003".equals(state) ? View.VISIBLE : View.GONE);
        group_cancelled.setVisibility("047004".equals(state) ? View.VISIBLE : View.GONE);
    }

    public void bindTo(ModelBooking model) {
        HouseBean houseBean = model.houseBean;

        swapBookState(houseBean.reserveStatus);

        tv_time.setText("时间 " + houseBean.reserveTime);
        tv_status.setText(houseBean.stateString);
        tv_name.setText(houseBean.userName);

        // The spans start at the prefix length, so the colour and underline cover only the house
        // title. With this five-character prefix and an eight-character title, both spans run from
        // index 5 to 13.
        String formatter = "申请看房：";
        SpannableString hl = new SpannableString(formatter + houseBean.mainTitle);
        hl.setSpan(new ForegroundColorSpan(0xFF00C7C4), formatter.length(), hl.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        hl.setSpan(new UnderlineSpan(), formatter.length(), hl.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_sub_title.setText(hl);
        // The seen reason is shown bare, while the cancelled reason below gets a label prefix;
        // both are set on every bind so a recycled row never keeps old text.
        tv_seen_reason.setText(houseBean.reason);
        tv_cancelled_reason.setText("取消原因：" + houseBean.reason);
    }
}
