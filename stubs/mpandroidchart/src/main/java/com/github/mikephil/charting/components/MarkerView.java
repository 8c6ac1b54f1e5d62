// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;

/** A layout the chart draws above the highlighted point; kept inside the chart set with setChartView. */
public class MarkerView extends RelativeLayout {
	private LineChart chartView;

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public LineChart getChartView() { return chartView; }

	/**
	 * Keeps the chart strongly; MPAndroidChart holds any Chart through a weak reference.
	 */
	public void setChartView(LineChart chart) { chartView = chart; }
}
