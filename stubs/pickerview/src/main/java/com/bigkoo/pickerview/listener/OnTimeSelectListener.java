// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the picked time when the submit button is pressed; v is that button. */
public interface OnTimeSelectListener {
	void onTimeSelect(Date date, View v);
}
