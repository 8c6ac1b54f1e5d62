/*
 * Lets the user choose a do-not-disturb mode, either all day or a custom start–end range, and
 * saves it through UserViewModel. When the view is created, the fragment styles the views, wires
 * the radio group and time pickers, and starts observing the view model's uiState so the saved
 * mode and times fill the form. Confirm sends the mode code and the times with seconds added, then
 * pops back when the save callback runs. Both time labels hold zero-padded "HH:mm" text, which is
 * what lets the pickers compare them as plain strings.
 */
package com.obvitra.house.ui.my.settings.nodisturb

import android.graphics.Color
import androidx.fragment.app.Fragment
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentNoDisturbBinding
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Hilt entry point, so viewModels() can obtain an injected UserViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class NoDisturbFragment : Hilt_NoDisturbFragment() {
    companion object {
        /**
         * Builds the route URI from the string resource with an empty query, and navigates only if
         * the graph has a matching deep link; otherwise it does nothing.
         */
        fun navigate(navController: NavController) {
            val uri = NavDestination.createRoute(
                navController.context.resources.getString(R.string.route_settings_nodisturb)
            ).toUri()
            val fixUri = uri.buildUpon().encodedQuery("").build()
            if (navController.graph.hasDeepLink(fixUri)) {
                navController.navigate(fixUri, navOptions)
            }
        }
    }

    private var _binding: FragmentNoDisturbBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: UserViewModel by viewModels()

    /**
     * The pickers, the comparisons and the parsing of saved times all use this one "HH:mm" format,
     * so both labels always hold the same fixed-width text.
     */
    private val simpleDateFormat = SimpleDateFormat("HH:mm")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNoDisturbBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Pads the app bar by the status/system bar height so the toolbar sits below it, and
            // returns insets unconsumed so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                val systemInset =insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(top = systemInset.top)
                insets
            }
            toolbar.setupWithNavController(findNavController())

            tvStartTime.background = GradientDrawable().apply {
                cornerRadius = SizeUtils.dp2px(5.0f).toFloat()
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE3E3E3.toInt())
            }
            tvEndTime.background = GradientDrawable().apply {
                cornerRadius = SizeUtils.dp2px(5.0f).toFloat()
                setStroke(SizeUtils.dp2px(0.5f), 0xFFE3E3E3.toInt())
            }
            // The custom time block is shown only for the custom option; this also runs when
            // getUserInfo calls check().
            radioGroup.setOnCheckedChangeListener { _, checkId ->
                when (checkId) {
                    R.id.rb_all_day -> {
                        layoutSetOurOwnTime.visibility = View.GONE
                    }
                    R.id.rb_set_our_own_time -> {
                        layoutSetOurOwnTime.visibility = View.VISIBLE
                    }
                }
            }
            tvStartTime.setOnClickListener {
                TimePickerHelper(it) { date: Date, _: View? ->
                    val showTime = simpleDateFormat.format(date)
                    // A plain string comparison is enough because both values are zero-padded
                    // "HH:mm", so "09:30" < "18:00". When the new time is not earlier, the old
                    // start time stays and a toast is shown.
                    if (showTime >= tvEndTime.text.toString()) {
                        ToastUtils.showShort("必须小于结束时间")
                    } else {
                        tvStartTime.text = showTime
                    }
                }
                    .showTime()
            }
            tvEndTime.setOnClickListener {
                TimePickerHelper(it) { date: Date, _: View? ->
                    val startTime = tvStartTime.text.toString()
                    val showTime = simpleDateFormat.format(date)
                    // Mirror of the start check: the end time is kept only if it is strictly later
                    // than the current start text.
                    if (startTime >= showTime) {
                        ToastUtils.showShort("必须大于开始时间")
                    } else {
                        tvEndTime.text = showTime
                    }
                }
                    .showTime()
            }
            tvConfirm.setOnClickListener {
                // isDisturb: "0" all day, "1" custom time range
                if (rbAllDay.isChecked) {
                    noDisturb("0","00:00:00","00:00:00")
                } else if (rbSetOurOwnTime.isChecked) {
                    // The labels hold "HH:mm", so seconds are appended, for example "08:30"
                    // becomes "08:30:00". If neither button is checked, nothing is sent.
                    noDisturb("1","${tvStartTime.text}:00","${tvEndTime.text}:00")
                }
            }
            val sBuilder = SpannableStringBuilder("全天 上午8点至晚上20点")
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#666666"))
            sBuilder.setSpan(foregroundColorSpan, sBuilder.length, sBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val span1 = SpannedString("全天")
            val span2 = SpannedString("上午8点至晚上20点")
            // The all-day radio label is the bold-less title followed by a subtitle shrunk to 10sp
            // (converted to px for AbsoluteSizeSpan) and coloured grey.
            val builder1 = SpannableStringBuilder(SpannableString.valueOf("全天   "))
            val builder2 = SpannableString.valueOf("上午8点至晚上20点")
            builder2.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(10f)), 0, builder2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder2.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), 0, builder2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder1.append(builder2)
            rbAllDay.text = builder1
        }
        getUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun noDisturb(isDisturb: String, startTime: String, endTime: String) {
        // The lambda runs as the view model's completion callback; it confirms with a toast and
        // leaves the screen.
        viewModel.noDisturb(isDisturb,startTime,endTime){
            ToastUtils.showShort("设置成功")
            findNavController().popBackStack()
        }
    }

    private fun getUserInfo() {
        // Observed with viewLifecycleOwner, so updates stop before onDestroyView clears the
        // binding, and each new uiState re-applies the saved settings to the form.
        viewModel.uiState.asLiveData()
            .observe(viewLifecycleOwner) {
                binding.apply {
                    val userInfoResponse = it.userApiModel
                    // isDisturb: "1" custom time range, otherwise all day
                    if ("1" == userInfoResponse.isDisturb) {
                        radioGroup.check(R.id.rb_set_our_own_time)
                        try {
                            // parse reads only the leading "HH:mm", so a stored "08:30:00" becomes
                            // "08:30" after format. On failure, the labels keep their current
                            // text.
                            val startTime = simpleDateFormat.parse(userInfoResponse.startTime)
                            val endTime = simpleDateFormat.parse(userInfoResponse.endTime)
                            tvStartTime.text = simpleDateFormat.format(startTime)
                            tvEndTime.text = simpleDateFormat.format(endTime)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Any value other than "1", including null, selects all day.
                        radioGroup.check(R.id.rb_all_day)
                    }
                }

            }
    }
}
