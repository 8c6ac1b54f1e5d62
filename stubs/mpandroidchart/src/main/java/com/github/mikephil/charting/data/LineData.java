// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The data sets of a line chart; y minimum and maximum are over every set's last calcMinMax. */
public class LineData {
	private final List<LineDataSet> sets;

	public LineData(LineDataSet... dataSets) {
		// A fixed-size list here; MPAndroidChart copies into an ArrayList and allows addDataSet.
		sets = Arrays.asList(dataSets);
		for (LineDataSet s : sets) s.calcMinMax();
	}

	public List<LineDataSet> getDataSets() { return sets; }

	/** Float.MAX_VALUE when every set is empty. */
	public float getYMin() {
		float m = Float.MAX_VALUE;
		for (LineDataSet s : sets) m = Math.min(m, s.getYMin());
		return m;
	}

	/** -Float.MAX_VALUE when every set is empty. */
	public float getYMax() {
		float m = -Float.MAX_VALUE;
		for (LineDataSet s : sets) m = Math.max(m, s.getYMax());
		return m;
	}

	public float getXMin() {
		float m = Float.MAX_VALUE;
		for (LineDataSet s : sets) for (Entry e : s.entries) m = Math.min(m, e.getX());
		return m;
	}

	public float getXMax() {
		float m = -Float.MAX_VALUE;
		for (LineDataSet s : sets) for (Entry e : s.entries) m = Math.max(m, e.getX());
		return m;
	}

	public int getEntryCount() {
		int n = 0;
		for (LineDataSet s : sets) n += s.entries.size();
		return n;
	}
}
