/*
 * Shows one driving route as a card with its duration, distance and traffic-light count. The
 * constructor sets a state-aware background and text colors once. bindTo sets the selected flag
 * that switches them and formats the values read from the route line.
 */
package com.calteza.map.route.driving;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.blankj.utilcode.util.SizeUtils;
import com.calteza.map.R;

public class VHDriving extends RecyclerView.ViewHolder {
    public static VHDriving create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_driving, parent, false);
        return new VHDriving(itemView);
    }


    private final TextView tv_duration, tv_distance, tv_light_num;

    public VHDriving(@NonNull View itemView) {
        super(itemView);
        tv_duration = itemView.findViewById(R.id.tv_duration);
        tv_distance = itemView.findViewById(R.id.tv_distance);
        tv_light_num = itemView.findViewById(R.id.tv_light_num);


        // The selected entry must come first, because the empty state set matches any state and an
        // entry placed after it would never be reached.
        itemView.setBackground(new StateListDrawable() {
            {
                addState(new int[]{android.R.attr.state_selected}, new GradientDrawable() {
                    {
                        setCornerRadius(SizeUtils.dp2px(5));
                        setColor(0xff00c7c4);
                    }
                });
                addState(new int[]{}, new GradientDrawable() {
                    {
                        setCornerRadius(SizeUtils.dp2px(5));
                        setStroke(SizeUtils.dp2px(0.5f), 0xffe1e1e1);
                    }
                });
            }
        });

        // Duration and distance share the same pair of colors; the light count below uses a
        // different unselected color.
        tv_duration.setTextColor(new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        }, new int[]{
                0xffffffff,
                0xff333333
        }));

        tv_distance.setTextColor(new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        }, new int[]{
                0xffffffff,
                0xff333333
        }));

        tv_light_num.setTextColor(new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        }, new int[]{
                0xffffffff,
                0xff999999
        }));
    }

    @SuppressLint("SetTextI18n")
    public void bindTo(DrivingModel model) {
        // Selecting the item view passes the selected state to its text views, so both the
        // background and the text colors follow this flag.
        itemView.setSelected(model.selected);
        // Values are read from the route line, not from the model's own fields, so routeLine must
        // be non-null.
        final DrivingRouteLine routeLine = model.routeLine;
        final int duration = routeLine.getDuration();
        final int distance = routeLine.getDistance();
        final int lightNum = routeLine.getLightNum();

        // Seconds are split into whole hours and the leftover minutes. For example, 3900 s gives 1
        // hour 5 minutes, shown as "1小时5分钟", while 1800 s shows only "30分钟".
        final long hour = duration / 3600, minute = duration % 3600 / 60;
        tv_duration.setText(hour > 0 ? hour + "小时" + minute + "分钟" : minute + "分钟");
        // Distances under 1000 m are shown in meters. Otherwise integer division drops the
        // remainder, so 2500 m shows as "2公里" (kilometers).
        tv_distance.setText(distance < 1000 ? distance + "米" : distance / 1000 + "公里");
        // The count is followed by the label for traffic lights, for example "3红绿灯".
        tv_light_num.setText(lightNum + "红绿灯");
    }
}
