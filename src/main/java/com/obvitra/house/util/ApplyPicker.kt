/*
 * Wraps a time picker shown inside the given decor view, with wheels for month, day, hour and
 * minute but not year or seconds. The chosen date and view go to the callback.
 */
package com.obvitra.house.util

import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

class ApplyPicker(
    decorView: ViewGroup,
    callback: (Date, View?) -> Unit
) {

    private val pickerView: TimePickerView =
        TimePickerBuilder(decorView.context) { date, v -> callback(date!!, v) }
            .setType(booleanArrayOf(false, true, true, true, true, false))
            .setDecorView(decorView)
            .build()

    fun show(date: Date) {
        val cal = Calendar.getInstance().apply {
            time = date
        }
        // Sets the wheels to the given date before the picker opens.
        pickerView.setDate(cal)
        pickerView.show()
    }
}
