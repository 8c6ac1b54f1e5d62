/*
 * Edits the user's do-not-disturb setting: either the rb_all_day choice or a custom start and end
 * time picked as HH:mm. onActivityCreated loads the current values via getById into the radio
 * group and time fields. It also registers a confirm action with UIController that sends
 * setDisturbTime with flag "0" and zero times, or flag "1" with both times. A success result shows
 * a toast and goes back. The pickers reject a start that is not before the end by comparing the
 * formatted strings.
 */
package com.calteza.view.my.setting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.common.picker.TimePickerHelper;
import com.calteza.model.bean.response.UserBean;
import com.calteza.view.R;
import com.calteza.viewmodel.SettingViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoDisturbFragment extends Fragment {

    /**
     * Obtained from the hosting activity's ViewModelProvider, so it is shared with anything else
     * in that activity using the same scope.
     */
    private SettingViewModel viewModel;

    public static void start(Context context) {
        UIController.push(context, null, NoDisturbFragment.class, "免打扰设置");
    }

    /**
     * "HH:mm" yields zero-padded 24-hour strings, so comparing them as strings follows time order:
     * "09:30" sorts before "10:00".
     */
    private SimpleDateFormat simpleDateFormat;
    private RadioGroup radio_group;
    private RadioButton rb_all_day;
    private RadioButton rb_set_our_own_time;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private ViewGroup layout_set_our_own_time;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_disturb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the default locale; both the pickers and the loaded times go through this one
        // formatter.
        simpleDateFormat = new SimpleDateFormat("HH:mm");

        Context context = view.getContext();
        radio_group = view.findViewById(R.id.radio_group);
        rb_all_day = view.findViewById(R.id.rb_all_day);
        rb_set_our_own_time = view.findViewById(R.id.rb_set_our_own_time);
        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        layout_set_our_own_time = view.findViewById(R.id.layout_set_our_own_time);

        tv_start_time.setBackground(new GradientDrawable() {
            {
                setCornerRadius(SizeUtils.dp2px(5));
                setStroke(SizeUtils.dp2px(0.5f), 0xffe3e3e3);
            }
        });

        tv_end_time.setBackground(new GradientDrawable() {
            {
                setCornerRadius(SizeUtils.dp2px(5));
                setStroke(SizeUtils.dp2px(0.5f), 0xffe3e3e3);
            }
        });

        // Hides the custom-time row for rb_all_day and shows it for rb_set_our_own_time; it also
        // fires when the observer calls radio_group.check, so loaded state sets the visibility
        // too.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_all_day == checkedId) {
                    layout_set_our_own_time.setVisibility(View.GONE);
                } else if (R.id.rb_set_our_own_time == checkedId) {
                    layout_set_our_own_time.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerHelper(v, new TimePickerHelper.onTimeSelectCallback() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        String startTime = simpleDateFormat.format(date);
                        String endTime = tv_end_time.getText().toString();
                        // Equal or later starts are rejected: start "22:00" with end "08:00"
                        // fails, so a window across midnight cannot be entered; an empty end field
                        // compares below any time, so the end must be chosen first.
                        if (startTime.compareTo(endTime) >= 0) {
                            ToastUtils.showShort("必须小于结束时间");
                            return;
                        }
                        tv_start_time.setText(startTime);
                    }
                }).showTime();
            }
        });

        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerHelper(v, new TimePickerHelper.onTimeSelectCallback() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        String startTime = tv_start_time.getText().toString();
                        String endTime = simpleDateFormat.format(date);
                        // Mirrors the start check; an empty start field compares below any end, so
                        // an end can always be set first.
                        if (startTime.compareTo(endTime) >= 0) {
                            ToastUtils.showShort("必须大于开始时间");
                            return;
                        }
                        tv_end_time.setText(endTime);
                    }
                }).showTime();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity context = requireActivity();

        // The listener reads viewModel when tapped, after the assignment below has run; if neither
        // radio button is checked, nothing is sent.
        UIController.setOnClickListener(context, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb_all_day.isChecked()) {
                    // Flag "0" is sent with both times as "00:00:00".
                    viewModel.setDisturbTime("0", "00:00:00", "00:00:00");
                } else if (rb_set_our_own_time.isChecked()) {
                    // Uses only the text length, so any non-empty field passes, including text
                    // left from the layout.
                    if (tv_start_time.length() == 0 || tv_end_time.length() == 0) {
                        ToastUtils.showShort("请选择开始时间和结束时间");
                        return;
                    }
                    // Appends seconds to reach HH:mm:ss, e.g. "08:30" is sent as "08:30:00".
                    viewModel.setDisturbTime("1",
                            tv_start_time.getText().toString() + ":00",
                            tv_end_time.getText().toString() + ":00");
                }
            }
        });

        // Activity scope, unlike the fragment-scoped view models in FeedbackFragment and
        // BlacklistFragment; the observers still use this fragment as lifecycle owner.
        viewModel = new ViewModelProvider(context).get(SettingViewModel.class);
        viewModel.observeGetById(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                // "1".equals is null-safe, so a null isDisturb falls through to rb_all_day.
                if ("1".equals(userBean.isDisturb)) {
                    radio_group.check(R.id.rb_set_our_own_time);
                    try {
                        // DateFormat.parse stops after the HH:mm pattern, so a value like
                        // "08:30:00" reads as 08:30 and is reformatted to "08:30"; a null or
                        // unparsable value is caught, leaving the fields unchanged while the
                        // custom option stays checked.
                        Date startTime = simpleDateFormat.parse(userBean.startTime);
                        Date endTime = simpleDateFormat.parse(userBean.endTime);
                        String startTimeStr = simpleDateFormat.format(startTime);
                        String endTimeStr = simpleDateFormat.format(endTime);
                        tv_start_time.setText(startTimeStr);
                        tv_end_time.setText(endTimeStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    radio_group.check(R.id.rb_all_day);
                }
            }
        });

        viewModel.observeSetDisturbTime(this, new Observer<Object>() {
            @Override
            public void onChanged(Object ret) {
                // Any emission is treated as success regardless of its value.
                ToastUtils.showShort("设置成功");
                if (null != getActivity()){
                    getActivity().onBackPressed();
                }
            }
        });

        // Fetches the current setting after all observers are attached, which fills the radio
        // group and time fields.
        viewModel.getById();
    }
}
