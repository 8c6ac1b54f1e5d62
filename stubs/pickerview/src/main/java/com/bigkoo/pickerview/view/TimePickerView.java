// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** Wheels for year, month, day, hour, minute, second (the builder's type says which show), kept within the range. */
public class TimePickerView extends BasePickerView {
	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
	private final NumberPicker[] w = new NumberPicker[6];
	private final Calendar cal = Calendar.getInstance();

	public TimePickerView(PickerOptions o) {
		super(o);
		int[] min = {o.startDate != null ? o.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
		int[] max = {o.endDate != null ? o.endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
		for (int i = 0; i < 6; i++) {
			w[i] = wheel();
			w[i].setMinValue(min[i]);
			w[i].setMaxValue(Math.max(min[i], max[i]));
			// With no labels the wheels show bare numbers, while the library's time picker falls
			// back to its own unit words for year, month, day and so on.
			String label = o.labels != null && o.labels[i] != null ? o.labels[i] : "";
			w[i].setFormatter(i == 0 ? v -> v + label : v -> String.format("%02d", v) + label);
			w[i].setVisibility(o.type != null && i < o.type.length && o.type[i] ? View.VISIBLE : View.GONE);
		}
		setDate(null);
	}

	/** Shows the given time (now when null), moved into the range. */
	public void setDate(Calendar date) {
		cal.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
		clampAndShow();
	}

	@Override
	void onWheelChanged() {
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, w[0].getValue());
		cal.set(Calendar.MONTH, w[1].getValue() - 1);
		cal.set(Calendar.DAY_OF_MONTH, Math.min(w[2].getValue(), cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
		for (int i = 3; i < 6; i++) cal.set(FIELDS[i], w[i].getValue());
		clampAndShow();
		if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(cal.getTime());
	}

	@Override
	void onSubmit(View submit) {
		if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(cal.getTime(), submit);
	}

	private void clampAndShow() {
		if (options.startDate != null && cal.before(options.startDate)) cal.setTimeInMillis(options.startDate.getTimeInMillis());
		if (options.endDate != null && cal.after(options.endDate)) cal.setTimeInMillis(options.endDate.getTimeInMillis());
		w[2].setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		for (int i = 0; i < 6; i++) w[i].setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
	}
}
