/*
 * Shows a date or time picker from the Android-PickerView library, built on the Activity behind a
 * given View, and forwards the chosen Date and view to an optional callback. The four show methods
 * differ only in which columns they request. Each builds the one shared pickerView if it is still
 * null, then calls setDate(null) and shows it. Because the picker is built only once, the first
 * show method called fixes the column layout for every later call on the same helper.
 */
package com.obvitra.house.ui.my.settings.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerHelper {

    private final View target;
    private final Context context;
    private TimePickerView pickerView;

    /**
     * May be null; every listener checks before forwarding.
     */
    private final onTimeSelectCallback callback;

    public interface onTimeSelectCallback {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Walks down the ContextWrapper chain from the target's context until it reaches an Activity,
     * and returns null if the chain ends at a context that is not a wrapper without finding one.
     */
    private Activity getActivity() {
        Context context = target.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public TimePickerHelper(View target, onTimeSelectCallback callback) {
        this.target = target;
        this.callback = callback;
        // Must run after target is assigned, because getActivity reads it. A null result is passed
        // unchanged to the picker builder.
        this.context = getActivity();
    }

    public void showFull() {
        if (pickerView == null) {
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    if (callback != null) {
                        callback.onTimeSelect(date, v);
                    }
                }
            };

            // The six flags choose the year, month, day, hour, minute and second columns; here
            // every column except seconds is shown. The range starts at the current moment and has
            // no end.
            pickerView = new TimePickerBuilder(this.context, listener)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(Calendar.getInstance(), null)
                    .build();
        }
        pickerView.setDate(null);
        pickerView.show();
    }

    public void showTime() {
        if (pickerView == null) {
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    if (callback != null) {
                        callback.onTimeSelect(date, v);
                    }
                }
            };

            // Only the hour and minute columns are shown.
            pickerView = new TimePickerBuilder(this.context, listener)
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .build();
        }
        pickerView.setDate(null);
        pickerView.show();
    }

    public void show() {
        if (pickerView == null) {
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    if (callback != null) {
                        callback.onTimeSelect(date, v);
                    }
                }
            };

            // There is no setType call, so the library's default columns apply.
            pickerView = new TimePickerBuilder(this.context, listener).build();
        }
        pickerView.setDate(null);
        pickerView.show();
    }

    public void showYear() {
        if (pickerView == null) {
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    if (callback != null) {
                        callback.onTimeSelect(date, v);
                    }
                }
            };

            // Only the year column is shown.
            pickerView = new TimePickerBuilder(this.context, listener)
                    .setType(new boolean[]{true, false, false, false, false, false})
                    .build();
        }
        pickerView.setDate(null);
        pickerView.show();
    }

}
