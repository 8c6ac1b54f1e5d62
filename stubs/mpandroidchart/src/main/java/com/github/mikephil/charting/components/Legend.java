// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.components;

/** One row listing each labelled data set with a shape in its colour. */
public class Legend extends ComponentBase {
	public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

	/**
	 * Lacks CENTER, which MPAndroidChart's version also has.
	 */
	public enum LegendVerticalAlignment { TOP, BOTTOM }

	/**
	 * Lacks NONE, EMPTY and DEFAULT, which MPAndroidChart's LegendForm also has.
	 */
	public enum LegendForm { SQUARE, CIRCLE, LINE }

	private LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
	private LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
	private LegendForm form = LegendForm.SQUARE;
	private float formSize = 8f;

	public LegendHorizontalAlignment getHorizontalAlignment() { return horizontal; }

	public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontal = value; }

	public LegendVerticalAlignment getVerticalAlignment() { return vertical; }

	public void setVerticalAlignment(LegendVerticalAlignment value) { vertical = value; }

	public LegendForm getForm() { return form; }

	public void setForm(LegendForm form) { this.form = form; }

	public float getFormSize() { return formSize; }

	public void setFormSize(float size) { formSize = size; }
}
