// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.components;

/** Shared by the axes, the legend and the description: shown or not, text colour and size (dp). */
public abstract class ComponentBase {
	private boolean enabled = true;
	private int textColor = 0xFF000000;
	private float textSize = 10f;

	public boolean isEnabled() { return enabled; }

	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	public int getTextColor() { return textColor; }

	public void setTextColor(int color) { textColor = color; }

	public float getTextSize() { return textSize; }

	/**
	 * Stored as given; MPAndroidChart clamps it to 6–24 dp.
	 */
	public void setTextSize(float size) { textSize = size; }
}
