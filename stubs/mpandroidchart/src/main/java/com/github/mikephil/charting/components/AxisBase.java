// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Axis line, grid lines and labels. Widths are in dp; the range follows the data unless set. */
public abstract class AxisBase extends ComponentBase {
	private static final ValueFormatter DEFAULT = new ValueFormatter() {
		@Override
		public String getFormattedValue(float value) { return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value); }
	};
	private float axisLineWidth = 1f, gridLineWidth = 1f, granularity = 1f;
	private int axisLineColor = 0xFF808080, gridColor = 0xFFC0C0C0, labelCount = 6;
	private boolean drawGridLines = true, drawAxisLine = true, forceLabels, customMin, customMax;
	private float axisMinimum, axisMaximum;
	private ValueFormatter valueFormatter;

	public float getAxisLineWidth() { return axisLineWidth; }

	public void setAxisLineWidth(float width) { axisLineWidth = width; }

	public int getAxisLineColor() { return axisLineColor; }

	public void setAxisLineColor(int color) { axisLineColor = color; }

	public float getGridLineWidth() { return gridLineWidth; }

	public void setGridLineWidth(float width) { gridLineWidth = width; }

	public int getGridColor() { return gridColor; }

	public void setGridColor(int color) { gridColor = color; }

	public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

	public boolean isDrawGridLinesEnabled() { return drawGridLines; }

	public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

	public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

	/** With force, exactly count labels spread evenly over the range; else about count at round steps. */
	public void setLabelCount(int count, boolean force) {
		labelCount = Math.max(2, Math.min(25, count));
		forceLabels = force;
	}

	public int getLabelCount() { return labelCount; }

	public boolean isForceLabelsEnabled() { return forceLabels; }

	/** The smallest step between labels when they are not forced. */
	public float getGranularity() { return granularity; }

	public void setGranularity(float granularity) { this.granularity = granularity; }

	public float getAxisMinimum() { return axisMinimum; }

	public void setAxisMinimum(float min) {
		customMin = true;
		axisMinimum = min;
	}

	public float getAxisMaximum() { return axisMaximum; }

	public void setAxisMaximum(float max) {
		customMax = true;
		axisMaximum = max;
	}

	public boolean isAxisMinCustom() { return customMin; }

	public boolean isAxisMaxCustom() { return customMax; }

	public ValueFormatter getValueFormatter() { return valueFormatter != null ? valueFormatter : DEFAULT; }

	public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
}
