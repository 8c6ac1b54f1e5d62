// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.highlight;

/** A selected entry: its x and y values and the index of its data set. */
public class Highlight {
	private final float x, y;
	private final int dataSetIndex;

	public Highlight(float x, float y, int dataSetIndex) {
		this.x = x;
		this.y = y;
		this.dataSetIndex = dataSetIndex;
	}

	public float getX() { return x; }

	public float getY() { return y; }

	public int getDataSetIndex() { return dataSetIndex; }
}
