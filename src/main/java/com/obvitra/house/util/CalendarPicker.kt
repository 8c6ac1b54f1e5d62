/*
 * Builds one date-time wheel picker at construction, limited to the optional start and end range,
 * and passes each confirmed date and its view to the callback.
 */
package com.obvitra.house.util

import android.app.Activity
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

class CalendarPicker(
    context: Activity,
    type: BooleanArray,
    startDate: Calendar? = null,
    endDate: Calendar? = null,
    callback: (date: Date, view: View) -> Unit
) {
    private val pickerView: TimePickerView = TimePickerBuilder(context) { date, view ->
        callback(date!!, view)
    }
        .setType(type)
        .setRangDate(startDate, endDate)
        .build()

    /**
     * Moves the wheels to the given date, which is today when omitted, before each showing.
     */
    fun show(date: Calendar = Calendar.getInstance()) {
        pickerView.setDate(date)
        pickerView.show()
    }
}
