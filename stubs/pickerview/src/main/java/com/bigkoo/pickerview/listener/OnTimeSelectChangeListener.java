// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Receives the time shown by the wheels after every wheel change. */
public interface OnTimeSelectChangeListener {
	void onTimeSelectChanged(Date date);
}
