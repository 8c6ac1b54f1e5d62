// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
	private final PickerOptions o = new PickerOptions();

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		o.context = context;
		o.timeSelectListener = listener;
		o.labels = new String[]{"年", "月", "日", "时", "分", "秒"};
	}

	/** Which of year, month, day, hour, minute, second are shown. */
	public TimePickerBuilder setType(boolean[] type) {
		o.type = type;
		return this;
	}

	/** Either end may be null, meaning no bound on that side. */
	public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
		o.startDate = startDate;
		o.endDate = endDate;
		return this;
	}

	/** The view group the picker is added to when it is not a dialog (default: the activity's content). */
	public TimePickerBuilder setDecorView(ViewGroup decorView) {
		o.decorView = decorView;
		return this;
	}

	public TimePickerBuilder isDialog(boolean isDialog) {
		o.isDialog = isDialog;
		return this;
	}

	public TimePickerBuilder setItemVisibleCount(int count) {
		o.itemsVisibleCount = count;
		return this;
	}

	public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
		o.outSideCancelable = cancelable;
		return this;
	}

	/** In sp. */
	public TimePickerBuilder setContentTextSize(int size) {
		o.contentTextSize = size;
		return this;
	}

	public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
		o.timeSelectChangeListener = listener;
		return this;
	}

	public TimePickerView build() { return new TimePickerView(o); }
}
