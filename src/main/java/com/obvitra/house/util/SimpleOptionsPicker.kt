package com.obvitra.house.util

import android.app.Activity
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.KeyboardUtils
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

/**
 * One-column picker over code-set entries, showing each entry's infoName; the listener gets the
 * picked entry and its index. With no entries (a list not loaded yet) the picker opens empty and
 * a submit picks nothing.
 */
class SimpleOptionsPicker(
    private val activity: Activity,
    private val list: List<CrowCodeInfo>,
    private val listener: (item: CrowCodeInfo, position: Int) -> Unit
) {
    private val pickerView: OptionsPickerView<String> =
        OptionsPickerBuilder(activity) { options1, _, _, _ ->
            list.getOrNull(options1)?.let { listener(it, options1) }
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
        pickerView.setPicker(list.map { it.infoName.orEmpty() })
    }

    /**
     * The soft keyboard is hidden first so it does not cover the picker; options1 preselects an
     * entry.
     */
    fun show(options1: Int = 0) {
        KeyboardUtils.hideSoftInput(activity)
        pickerView.setSelectOptions(options1)
        pickerView.show()
    }
}
