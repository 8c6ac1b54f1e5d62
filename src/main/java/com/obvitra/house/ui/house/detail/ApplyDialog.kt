/*
 * A bottom sheet that books a viewing of one house at a chosen date and time. onCreate reads the
 * house id and sets a default date one day and one minute ahead. onViewCreated binds the labels,
 * then asks BookingViewModel for the daily bookable hours. The date picker writes into the shared
 * date field only when the choice passes the lead-time and hour checks. The booking button formats
 * that same field and submits it.
 */
package com.obvitra.house.ui.house.detail

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.ui.viewmodel.BookingViewModel
import com.obvitra.house.util.ApplyPicker
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Hilt generates Hilt_ApplyDialog on top of BottomSheetDialogFragment, so the by viewModels
 * delegate can get a Hilt-provided BookingViewModel.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ApplyDialog : Hilt_ApplyDialog() {

    private val viewModel by viewModels<BookingViewModel>()

    private lateinit var houseId: String
    /**
     * Both values stay null until getBookingTimeRange succeeds. Until then, the picker uses its
     * fixed 9 to 21 fallback.
     */
    private var startTime: String? = null
    private var endTime: String? = null

    companion object {
        /**
         * The id is stored under "house_id", the key onCreate reads. If the key is missing,
         * houseId becomes an empty string.
         */
        fun newInstance(houseId: String): ApplyDialog {
            val fragment = ApplyDialog()
            fragment.arguments = bundleOf("house_id" to houseId)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        houseId = requireArguments().getString("house_id") ?: ""
        format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Adding one day plus one minute makes the default just pass the picker's check that a
        // date is not before now plus one day.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        calendar.add(Calendar.MINUTE, 1)
        date = calendar.time
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_booking_apply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutDate = view.findViewById(R.id.tv_date)
        tvTimeRange = view.findViewById(R.id.tv_1)
        tvMonth = view.findViewById(R.id.tv_month)
        tvDay = view.findViewById(R.id.tv_day)
        tvHour = view.findViewById(R.id.tv_hour)
        tvMinute = view.findViewById(R.id.tv_minute)
        tvBooking = view.findViewById(R.id.tv_booking)

        layoutDate.setOnClickListener {
            val parent = dialog?.window?.decorView as ViewGroup
            val picker = ApplyPicker(parent) { selectDate, _ ->
                val today = Calendar.getInstance()
                today.add(Calendar.DATE, 1)
                // Dates earlier than exactly 24 hours from now are rejected. A date at least that
                // far ahead goes on to the hour check.
                if (selectDate.before(today.time).not()) {
                    val currentCalendar = Calendar.getInstance()
                    currentCalendar.time = selectDate
                    val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
                    if (startTime != null && endTime != null) {
                        // Only the hour part of each bound is compared, and both ends are
                        // inclusive. For example, with a range of "09:00" to "18:30", 18:45 passes
                        // because 18 is in 9..18.
                        if (currentHour in (startTime?.split(":")
                                ?.firstOrNull()?.toInt() ?: -1)..(endTime?.split(":")
                                ?.firstOrNull()?.toInt() ?: -1)
                        ) {
                            date = selectDate
                            val setDate = Calendar.getInstance()
                            setDate.time = date
                            tvMonth.text =
                                "${setDate.get(Calendar.MONTH).plus(1)}月"
                            tvDay.text = "${setDate.get(Calendar.DAY_OF_MONTH)}日"
                            tvHour.text =
                                "${setDate.get(Calendar.HOUR_OF_DAY)}时"
                            tvMinute.text =
                                "${setDate.get(Calendar.MINUTE)}分"
                        } else {
                            ToastUtils.showShort("可选择时间每天为：${startTime}至${endTime}")
                        }
                    } else {
                        // No range from the server yet: fall back to 9:00 - 21:00
                        if (currentHour in 9..21) {
                            date = selectDate
                            val setDate = Calendar.getInstance()
                            setDate.time = date
                            tvMonth.text =
                                "${setDate.get(Calendar.MONTH).plus(1)}月"
                            tvDay.text = "${setDate.get(Calendar.DAY_OF_MONTH)}日"
                            tvHour.text =
                                "${setDate.get(Calendar.HOUR_OF_DAY)}时"
                            tvMinute.text =
                                "${setDate.get(Calendar.MINUTE)}分"
                        } else {
                            ToastUtils.showShort("可选择时间每天为：9:00至21:00")
                        }
                    }
                } else {
                    ToastUtils.showShort("选择预约的时间最少提前一天")
                }
            }
            picker.show(date)
        }

        tvBooking.setOnClickListener {
            // A label whose text is a single character counts as not yet chosen. All four labels
            // must have a different length before the booking is sent.
            if (tvMonth.length() != 1 && tvDay.length() != 1 && tvHour.length() != 1 && tvMinute.length() != 1) {
                // Inside the initializer, date still refers to the field, so the local only holds
                // its "yyyy-MM-dd HH:mm:ss" text.
                val date = format.format(date)
                applyBooking(houseId, date)
            } else {
                ToastUtils.showShort("请选择时间")
            }
        }
        getBookingTimeRange(houseId)
    }

    private fun applyBooking(houseId: String, date: String) {
        // Observation is tied to the view lifecycle. On success, the parent is refreshed only if
        // it is a HouseDetailFragment, and then the sheet closes. Nothing happens on failure.
        viewModel.applyBooking(houseId, date).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showShort("预约成功")
                (parentFragment as? HouseDetailFragment)?.refresh()
                dismiss()
            }
        }
    }

    private fun getBookingTimeRange(houseId: String) {
        // The stored bounds feed the picker's hour check, and the label shows them as received.
        viewModel.getBookingTimeRange(houseId).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                startTime = it.getOrNull()?.startTime
                endTime = it.getOrNull()?.endTime
                tvTimeRange.text = "可选择时间每天为：${startTime}至${endTime}"
            }
        }
    }

    /**
     * These views are assigned in onViewCreated, before any click listener or observer that uses
     * them can run.
     */
    private lateinit var layoutDate: ViewGroup
    private lateinit var tvTimeRange: TextView
    private lateinit var tvMonth: TextView
    private lateinit var tvDay: TextView
    private lateinit var tvHour: TextView
    private lateinit var tvMinute: TextView
    private lateinit var tvBooking: TextView

    /**
     * Both format and date are set in onCreate. The picker replaces date with each accepted
     * choice, and the booking button reads it.
     */
    private lateinit var format: SimpleDateFormat
    private lateinit var date: Date
}
