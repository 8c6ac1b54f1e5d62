/*
 * Shows a date-time picker built from a view's context and forwards the chosen Date to a callback.
 * The four show methods differ only in which fields they ask for, but they share one cached
 * picker: whichever runs first builds it, and later calls of any variant reuse that picker with
 * its original layout. Each call passes null to setDate before showing, so no date from a caller
 * is preset.
 */
package com.calteza.common.picker;

import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerHelper {

    private View target;
    private onTimeSelectCallback callback;
    /**
     * Shared by all four show methods and set by whichever is called first.
     */
    private TimePickerView pickerView;

    public TimePickerHelper(View target, onTimeSelectCallback callback) {
        this.target = target;
        this.callback = callback;
    }

    /**
     * The type flags are year, month, day, hour, minute, second, so this shows year through minute
     * without seconds; the range starts at the current time and its end is left null.
     */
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

            Calendar startDate = Calendar.getInstance();

            Calendar endDate = null;

            TimePickerBuilder builder = new TimePickerBuilder(target.getContext(), listener)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(startDate, endDate);
            pickerView = builder.build();
        }

        pickerView.setDate(null);
        pickerView.show();
    }

    /**
     * Asks for hours and minutes only, which takes effect only if no other show method built the
     * picker first.
     */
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

            TimePickerBuilder builder = new TimePickerBuilder(target.getContext(), listener)
                    .setType(new boolean[]{false, false, false, true, true, false});
            pickerView = builder.build();
        }

        pickerView.setDate(null);
        pickerView.show();
    }

    /**
     * Builds with the library's default field layout when this is the first show call.
     */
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

            pickerView = new TimePickerBuilder(target.getContext(), listener).build();
        }

        pickerView.setDate(null);
        pickerView.show();
    }

    /**
     * Asks for the year column only, again only when no earlier call built the picker.
     */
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

            TimePickerBuilder builder = new TimePickerBuilder(target.getContext(), listener)
                    .setType(new boolean[]{true, false, false, false, false, false});
            pickerView = builder.build();
        }

        pickerView.setDate(null);
        pickerView.show();
    }

    public interface onTimeSelectCallback {
        void onTimeSelect(Date date, View v);
    }

}
