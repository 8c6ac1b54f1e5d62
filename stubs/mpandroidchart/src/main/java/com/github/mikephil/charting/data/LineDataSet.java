// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The entries of one line (kept in x order) and how the line is drawn. Sizes are in dp. */
public class LineDataSet {
	final List<Entry> entries;
	private final String label;
	private float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
	private boolean visible = true, highlightEnabled = true, drawHorizontalHighlight = true, drawIcons = true;
	private boolean drawFilled, drawValues = true, drawCircles = true, drawCircleHole = true;
	private Drawable fillDrawable;
	/**
	 * MPAndroidChart defaults lineWidth to 2.5, circleRadius to 8 and circleHoleRadius to 4, and
	 * its setters store them in pixels; here values stay as given.
	 */
	private float valueTextSize = 17f, lineWidth = 1f, circleRadius = 4f, circleHoleRadius = 2f;
	private int valueTextColor = 0xFF000000, highLightColor = 0xFFBB7373, color = 0xFF8CEAFF, circleColor = 0xFF8CEAFF, circleHoleColor = 0xFFFFFFFF;
	private Typeface valueTypeface;
	private ValueFormatter valueFormatter;
	private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
	/**
	 * MPAndroidChart defaults the form to LegendForm.DEFAULT, which this stub's enum lacks.
	 */
	private Legend.LegendForm form = Legend.LegendForm.SQUARE;

	public LineDataSet(List<Entry> yVals, String label) {
		// Copies and sorts by x here; MPAndroidChart keeps the caller's list itself, unsorted, so
		// later changes to that list show in the set.
		entries = new ArrayList<>(yVals == null ? new ArrayList<>() : yVals);
		entries.sort((a, b) -> Float.compare(a.getX(), b.getX()));
		this.label = label;
		calcMinMax();
	}

	/** Recomputes the y minimum and maximum from the entries. */
	public void calcMinMax() {
		yMin = Float.MAX_VALUE;
		yMax = -Float.MAX_VALUE;
		for (Entry e : entries) {
			yMin = Math.min(yMin, e.getY());
			yMax = Math.max(yMax, e.getY());
		}
	}

	public List<Entry> getValues() { return entries; }

	public String getLabel() { return label; }

	public float getYMin() { return yMin; }

	public float getYMax() { return yMax; }

	public boolean isVisible() { return visible; }

	public void setVisible(boolean visible) { this.visible = visible; }

	public boolean isHighlightEnabled() { return highlightEnabled; }

	public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

	public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }

	public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlight; }

	public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

	public boolean isDrawIconsEnabled() { return drawIcons; }

	public void setDrawFilled(boolean filled) { drawFilled = filled; }

	public boolean isDrawFilledEnabled() { return drawFilled; }

	public void setDrawValues(boolean enabled) { drawValues = enabled; }

	public boolean isDrawValuesEnabled() { return drawValues; }

	public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

	public boolean isDrawCirclesEnabled() { return drawCircles; }

	public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

	public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

	public Drawable getFillDrawable() { return fillDrawable; }

	public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }

	public float getValueTextSize() { return valueTextSize; }

	public void setValueTextSize(float size) { valueTextSize = size; }

	public int getValueTextColor() { return valueTextColor; }

	public void setValueTextColor(int color) { valueTextColor = color; }

	public Typeface getValueTypeface() { return valueTypeface; }

	public void setValueTypeface(Typeface tf) { valueTypeface = tf; }

	/** Null until set; the chart then prints values itself. */
	public ValueFormatter getValueFormatter() { return valueFormatter; }

	/**
	 * While unset, getValueFormatter gives null here, whereas MPAndroidChart gives its default
	 * formatter.
	 */
	public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }

	public YAxis.AxisDependency getAxisDependency() { return axisDependency; }

	public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }

	public Legend.LegendForm getForm() { return form; }

	public void setForm(Legend.LegendForm form) { this.form = form; }

	public int getHighLightColor() { return highLightColor; }

	public void setHighLightColor(int color) { highLightColor = color; }

	public float getLineWidth() { return lineWidth; }

	public void setLineWidth(float width) { lineWidth = width; }

	public int getColor() { return color; }

	public void setColor(int color) { this.color = color; }

	public int getCircleColor() { return circleColor; }

	public void setCircleColor(int color) { circleColor = color; }

	public float getCircleRadius() { return circleRadius; }

	public void setCircleRadius(float radius) { circleRadius = radius; }

	public int getCircleHoleColor() { return circleHoleColor; }

	public void setCircleHoleColor(int color) { circleHoleColor = color; }

	public float getCircleHoleRadius() { return circleHoleRadius; }

	public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
}
