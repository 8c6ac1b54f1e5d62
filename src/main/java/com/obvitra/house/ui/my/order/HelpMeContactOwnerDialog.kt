/*
 * Collects two times from two wheel pickers embedded in the dialog's own layout. Each picker is
 * built in onViewCreated, attached to its FrameLayout and shown at once, and writes its current
 * selection into a local variable through its change listener. The positive button checks both
 * values, shows a toast for the first one missing, and otherwise formats both and passes them to
 * block before closing.
 */
package com.obvitra.house.ui.my.order

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint(DialogFragment::class)
class HelpMeContactOwnerDialog(private val block: (String, String) -> Unit = { _, _ -> }) :
    Hilt_HelpMeContactOwnerDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_help_me_contact, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvStartTime = view.findViewById(R.id.tv_start_time)
        tvEndTime = view.findViewById(R.id.tv_end_time)
        tvNegative = view.findViewById(R.id.tv_negative)
        tvPositive = view.findViewById(R.id.tv_positive)
        layoutStart = view.findViewById(R.id.layout_start)
        layoutEnd = view.findViewById(R.id.layout_end)

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // These locals are captured by the picker listeners and the positive button, so they stay
        // null until a picker reports a change.
        var startDate: Date? = null
        var endDate: Date? = null
        //时间选择器
        val timePickerViewStart = TimePickerBuilder(context) { date, v ->
        }
            .setType(booleanArrayOf(false, true, true, true, true, false))
            .setRangDate(null, null)
//                false装饰窗口
            .isDialog(false)
            .setDecorView(layoutStart)
            .setItemVisibleCount(3)
            .setOutSideCancelable(false)
            .setContentTextSize(16)
            .setTimeSelectChangeListener {
                // Updated on each wheel change; the empty select callback passed to the builder is
                // not used for this.
                startDate = it
            }
            .build()
        //隐藏选择器自带的标题栏
        timePickerViewStart.findViewById<View>(com.bigkoo.pickerview.R.id.rv_topbar).visibility =
            View.GONE
        // With isDialog(false) and layoutStart as decor view, show places the picker inside that
        // frame instead of opening a separate window.
        timePickerViewStart.show()
        //时间选择器
        val timePickerViewEnd = TimePickerBuilder(context) { date, v ->
        }
            .setType(booleanArrayOf(false, true, true, true, true, false))
            .setRangDate(null, null)
//                false装饰窗口
            .isDialog(false)
            .setDecorView(layoutEnd)
            .setItemVisibleCount(3)
            .setOutSideCancelable(false)
            .setContentTextSize(16)
            .setTimeSelectChangeListener {
                endDate = it
            }
            .build()
        timePickerViewEnd.findViewById<View>(com.bigkoo.pickerview.R.id.rv_topbar).visibility =
            View.GONE
        timePickerViewEnd.show()

        tvNegative.setOnClickListener { dismiss() }
        tvPositive.setOnClickListener {
            // Start is checked before end, so with both missing only the start-time toast shows.
            if (startDate == null) {
                ToastUtils.showShort("请选择想要看房的时间")
            } else if (endDate == null) {
                ToastUtils.showShort("请选择想到达交易中心时间")
            } else {
                // The captured vars cannot be smart cast, so !! is used; both were checked
                // non-null in the branches above.
                block(simpleDateFormat.format(startDate!!), simpleDateFormat.format(endDate!!))
                dismiss()
            }
        }

    }

    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var tvNegative: TextView
    private lateinit var tvPositive: TextView

    private lateinit var layoutStart: FrameLayout
    private lateinit var layoutEnd: FrameLayout
}
