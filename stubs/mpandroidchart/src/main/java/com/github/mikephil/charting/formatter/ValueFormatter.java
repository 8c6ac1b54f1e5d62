// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns values into the text drawn for data values and axis labels. */
public abstract class ValueFormatter {
	public String getFormattedValue(float value) { return String.valueOf(value); }

	public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
}
