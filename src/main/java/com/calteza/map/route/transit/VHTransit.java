/*
 * Row holder for one transit option. The constructor finds the text views and installs state-based
 * backgrounds and text colours, so toggling `itemView`'s selected state restyles the whole row.
 * `bindTo` sets that state from the model, then works out the duration, walking distance, station
 * count, fare, boarding stop and line titles from the route's steps.
 */
package com.calteza.map.route.transit;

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

import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.blankj.utilcode.util.SizeUtils;
import com.calteza.map.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**	换乘	*/
public class VHTransit extends RecyclerView.ViewHolder {
	/**
	 * The parent supplies layout params without attaching the view; RecyclerView attaches it.
	 */
	public static VHTransit create(ViewGroup parent) {
		@SuppressLint("InflateParams")
		View view = LayoutInflater.
			from(parent.getContext()).
			inflate(R.layout.item_route_transit, parent, false);
		return new VHTransit(view);
	}
	
	private final TextView tv_duration, tv_walking_distance, tv_station_num, tv_price, tv_entrance_title;
	private final TextView tv_titles;
	
	public VHTransit(@NonNull View itemView) {
		super(itemView);
		tv_duration = itemView.findViewById(R.id.tv_duration);
		tv_walking_distance = itemView.findViewById(R.id.tv_walking_distance);
		tv_station_num = itemView.findViewById(R.id.tv_station_num);
		tv_price = itemView.findViewById(R.id.tv_price);
		tv_entrance_title = itemView.findViewById(R.id.tv_entrance_title);
		tv_titles = itemView.findViewById(R.id.tv_titles);
		
		// A StateListDrawable uses the first state that matches, and the empty state matches every
		// state, so the selected fill must be added first or it would never show.
		itemView.setBackground(new StateListDrawable(){{
			addState(new int[]{android.R.attr.state_selected}, new GradientDrawable() {
				{
					setCornerRadius(SizeUtils.dp2px(5));
					setColor(0xFF00C7C4);
				}
			});
			addState(new int[]{}, new GradientDrawable() {
				{
					setCornerRadius(SizeUtils.dp2px(5));
					setStroke(SizeUtils.dp2px(0.5F), 0xFFE1E1E1);
				}
			});
		}});
		// The text is white when the row is selected and a grey or blue tone otherwise; the same
		// state order applies, and `tv_price` keeps its layout colour.
		tv_entrance_title.setTextColor(new ColorStateList(
			new int[][]{{android.R.attr.state_selected}, {}},
			new int[]{0xFFFFFFFF, 0xFF333333}
		));
		tv_walking_distance.setTextColor(new ColorStateList(
			new int[][]{{android.R.attr.state_selected}, {}},
			new int[]{0xFFFFFFFF, 0xFF999999}
		));
		tv_titles.setTextColor(new ColorStateList(
			new int[][]{{android.R.attr.state_selected}, {}},
			new int[]{0xFFFFFFFF, 0xFF32C5FF}
		));
		tv_station_num.setTextColor(new ColorStateList(
			new int[][]{{android.R.attr.state_selected}, {}},
			new int[]{0xFFFFFFFF, 0xFF999999}
		));
		tv_duration.setTextColor(new ColorStateList(
			new int[][]{{android.R.attr.state_selected}, {}},
			new int[]{0xFFFFFFFF, 0xFF333333}
		));
	}
	
	public void bindTo(TransitModel routeLine) {
		itemView.setSelected(routeLine.selected);
		TransitRouteLine transitRouteLine = routeLine.routeLine;
		// The duration is in seconds, and the values shown come from integer division: 5400 s
		// gives 1 h and 30 min, and 1500 s gives 0 h, so only "25分钟" is shown.
		int routeDuration = transitRouteLine.getDuration();
		long hours = TimeUnit.SECONDS.toHours(routeDuration);
		long minutes = TimeUnit.SECONDS.toMinutes(routeDuration);
		hours = routeDuration / 3600;
		minutes = routeDuration % 3600 / 60;
		int walkingDistance = 0, stationNum = 0, price = 0;
		List<String> titles = new ArrayList<>();
		String entranceTitle = null;
		boolean entranceFound = false;
		// Non-walking steps add their passed stations, zone price and vehicle title; walking steps
		// add their distance in metres.
		for(TransitRouteLine.TransitStep step : transitRouteLine.getAllStep()) {
			if(TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING != step.getStepType()) {
				VehicleInfo vehicleInfo = step.getVehicleInfo();
				stationNum += vehicleInfo.getPassStationNum();
				price += vehicleInfo.getZonePrice();
				titles.add(vehicleInfo.getTitle());
				// only the first boarding step gives the entrance
				if(!entranceFound) {
					// `entranceTitle` stays null when the route has no non-walking step.
					entranceTitle = step.getEntrance().getTitle();
					entranceFound = true;
				}
			}
			else walkingDistance += step.getDistance();
		}
		tv_duration.setText(hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟");
		// Below 1000 m the distance is shown in metres, otherwise in truncated kilometres: 1850 m
		// gives "1公里".
		tv_walking_distance.setText("步行" + (walkingDistance < 1000 ? walkingDistance + "米" : (walkingDistance / 1000) + "公里"));
		tv_station_num.setText(stationNum + "站");
		tv_price.setText(price + "元");
		tv_entrance_title.setText(entranceTitle + "上车");
		// `List.toString` gives a bracketed, comma-separated text such as "[A, B]".
		tv_titles.setText(titles.toString());
	}
}
