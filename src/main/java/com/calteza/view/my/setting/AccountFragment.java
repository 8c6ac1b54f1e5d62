/*
 * Shows the account's phone number and whether a WeiXin ID is bound, reading both from LoginHelper
 * once, when the view is created; start opens the screen through UIController with a fixed label.
 */
package com.calteza.view.my.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calteza.common.activity.UIController;
import com.calteza.storage.LoginHelper;
import com.calteza.view.R;

public class AccountFragment extends Fragment {

    public static void start(Context context) {
        UIController.push(context, null, AccountFragment.class, "账号管理");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvPhoneNum = view.findViewById(R.id.tv_phone_num);
        TextView tvWXState = view.findViewById(R.id.tv_wx_state);
        // Both values are read only here, so a change in LoginHelper while the screen is open is
        // not shown until the view is created again.
        tvPhoneNum.setText(LoginHelper.getPhone());
        // TextUtils.isEmpty treats null and "" the same, so either shows the first label and any
        // other ID shows the second.
        tvWXState.setText(TextUtils.isEmpty(LoginHelper.getWeiXinID()) ? "未绑定" : "已绑定");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
