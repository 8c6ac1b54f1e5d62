// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.components;

/** Text drawn in the chart's bottom-right corner when not empty. */
public class Description extends ComponentBase {
	private String text = "Description Label";

	public String getText() { return text; }

	public void setText(String text) { this.text = text; }
}
