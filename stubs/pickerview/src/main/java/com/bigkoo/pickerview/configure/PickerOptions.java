// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** What the builders collect and the picker views read. */
public final class PickerOptions {
	public Context context;
	public OnTimeSelectListener timeSelectListener;
	public OnTimeSelectChangeListener timeSelectChangeListener;
	public OnOptionsSelectListener optionsSelectListener;
	/** Shown columns: year, month, day, hour, minute, second. */
	public boolean[] type = {true, true, true, false, false, false};
	public Calendar startDate, endDate;
	public ViewGroup decorView;
	public boolean isDialog;
	public boolean outSideCancelable = true;
	/**
	 * Only stored here: the wheels in these views never read it, so each NumberPicker shows its
	 * own fixed number of rows, while the library's wheels show this many.
	 */
	public int itemsVisibleCount = 3;
	public int contentTextSize = 18;
	public String submitText = "确定", cancelText = "取消";
	public int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF, titleBgColor = 0xFFF5F5F5, bgColor = 0xFFFFFFFF;
	public String[] labels;
}
