// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the picked index of each column (0 for a column that is not shown); v is the submit button. */
public interface OnOptionsSelectListener {
	void onOptionsSelect(int options1, int options2, int options3, View v);
}
