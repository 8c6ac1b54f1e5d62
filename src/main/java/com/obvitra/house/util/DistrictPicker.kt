/*
 * Shows a single-column wheel of district names and hands the chosen District to the callback
 * together with the view, looking it up by wheel index.
 */
package com.obvitra.house.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.KeyboardUtils
import jetpack.aac.remote_data_source.bean.District

class DistrictPicker(
    private val activity: Activity,
    private val list: List<District>,
    private val callback: (district: District, view: View) -> Unit
) {
    /**
     * Built from the same list in the same order, so a wheel index is also an index into list.
     */
    private val options1Items = list.map { it.name }
    private val pickerView: OptionsPickerView<String> =
        OptionsPickerBuilder(activity) { options1, _, _, v ->
            callback(list[options1], v)
        }
            .setCancelText("取消")
            .setCancelColor(Color.GRAY)
            .setSubmitText("确定")
            .setSubmitColor(Color.parseColor("#0170C6"))
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.parseColor("#F0F0F0"))
            .setLabels(null, null, null)
            .build()


    init {
        pickerView.setPicker(options1Items)
    }

    fun show(options1: Int = 0) {
        // Hides the soft keyboard first so it does not cover the picker, then preselects options1,
        // which is the first entry by default.
        KeyboardUtils.hideSoftInput(activity)
        pickerView.setSelectOptions(options1)
        pickerView.show()
    }
}
