// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
	void onValueSelected(Entry e, Highlight h);

	void onNothingSelected();
}
