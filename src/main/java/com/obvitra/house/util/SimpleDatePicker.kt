package com.obvitra.house.util

import android.app.Activity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.KeyboardUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Year-month-day picker; the callback gets the picked date and the same date as "yyyy-MM-dd".
 */
class SimpleDatePicker(
    private val activity: Activity,
    private val callback: (date: Date, value: String) -> Unit
) {
    private val pickerView: TimePickerView = TimePickerBuilder(activity) { date, _ ->
        callback(date!!, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date))
    }
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .build()

    /**
     * Opens on today unless a date is passed.
     */
    fun show(date: Calendar = Calendar.getInstance()) {
        KeyboardUtils.hideSoftInput(activity)
        pickerView.setDate(date)
        pickerView.show()
    }
}
