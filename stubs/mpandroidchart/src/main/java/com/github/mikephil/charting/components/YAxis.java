// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
	public enum AxisDependency { LEFT, RIGHT }
}
