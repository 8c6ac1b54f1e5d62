/*
 * Collects a name and a viewing time for one house, checks that both are filled, and submits them
 * with the house id through BookingViewModel.insert. start pushes this screen with the house id in
 * a bundle under "house_id". onActivityCreated reads the id back from the host activity's intent
 * extras under the same key. Each insert result shows a toast and opens the house details screen.
 */
package com.calteza.view.my.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.common.picker.TimePickerHelper;
import com.calteza.view.R;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.viewmodel.BookingViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormCommitFragment extends Fragment {
    private EditText et_name;
    private TextView tv_time;
    private TextView tv_booking;
    private String houseId;
    private BookingViewModel viewModel;

    public static void start(Context context, String houseId) {
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        UIController.push(context, bundle, FormCommitFragment.class, "预约看房");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_form_commit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_name = view.findViewById(R.id.et_address);
        tv_time = view.findViewById(R.id.et_remarks);
        tv_booking = view.findViewById(R.id.tv_commit);
        tv_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the time, so an empty form reports the missing name
                // first; a length of 0 means the field is empty.
                if (0 == et_name.length()) {
                    ToastUtils.showShort("请输入您的称呼");
                } else if (0 == tv_time.length()) {
                    ToastUtils.showShort("请选择时间");
                } else {
                    // The time is sent as the text the picker callback wrote into the field.
                    viewModel.insert(et_name.getText().toString(), tv_time.getText().toString(), houseId);
                }
            }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
            // One formatter per listener; it gives 24-hour text with seconds, in year-month-day
            // order.
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtils.hideSoftInput(et_name);
                new TimePickerHelper(tv_time, new TimePickerHelper.onTimeSelectCallback() {
                    @Override
                    public void onTimeSelect(Date date, View tvTime) {
                        Calendar c = Calendar.getInstance();
                        // A time earlier than now is rejected with a toast and leaves the field
                        // unchanged.
                        if (date.before(c.getTime())) {
                            ToastUtils.showShort("选择时间已过期");
                        } else {
                            tv_time.setText(format.format(date));
                        }

                    }
                }).showFull();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        houseId = activity.getIntent().getStringExtra("house_id");
        // Scoped to the activity, so other fragments in the same activity share this view model
        // and its insert result.
        viewModel = new ViewModelProvider(activity).get(BookingViewModel.class);
        viewModel.observeInsert(this, new Observer<String>() {
            @Override
            public void onChanged(String response) {
                // The response value is not read; each emission shows the success toast and opens
                // the house details.
                ToastUtils.showShort("预约成功，反手猴会会第一时间反馈给房主");
                HouseDetailsActivity.start(getContext(), houseId);
            }
        });
    }
}
