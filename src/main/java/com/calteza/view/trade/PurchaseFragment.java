/*
 * A form that collects a name, address and remarks and submits them, together with serviceId,
 * through the activity-scoped TradeViewModel. The commit click checks the three fields in order
 * and shows a toast for the first empty one. Any purchase result observed afterwards closes this
 * screen through onBackPressed.
 */
package com.calteza.view.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.calteza.view.R;
import com.calteza.viewmodel.TradeViewModel;

/**
 * 填写信息
 */
public class PurchaseFragment extends Fragment {

    private TradeViewModel viewModel;

    private EditText et_name;
    private EditText et_address;
    private EditText et_remarks;
    private TextView tv_commit;

    private String serviceId;

    public PurchaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        et_name = view.findViewById(R.id.et_name);
        et_address = view.findViewById(R.id.et_address);
        et_remarks = view.findViewById(R.id.et_remarks);
        tv_commit = view.findViewById(R.id.tv_commit);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // length() counts characters in the field, so a field holding only spaces passes
                // this check.
                if (0 == et_name.length()) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (0 == et_address.length()) {
                    ToastUtils.showShort("请输入地址");
                    return;
                }
                if (0 == et_remarks.length()) {
                    ToastUtils.showShort("请输入备注");
                    return;
                }
                // viewModel is assigned in onActivityCreated, which runs before the view can
                // receive a tap on commit.
                viewModel.purchase(et_name.getText().toString(),
                        et_address.getText().toString(),
                        et_remarks.getText().toString(),
                        serviceId);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so fragments in the same activity that request TradeViewModel
        // this way share this instance and its purchase result.
        viewModel = new ViewModelProvider(activity).get(TradeViewModel.class);
        viewModel.observePurchase(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // getActivity can be null once the fragment is detached, so the back press is sent
                // only while attached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
