/*
 * Edits the profile text in the same way as the nickname editor. start() stores the current text
 * under "profile". onActivityCreated fills the field from the host activity's intent extra with
 * that key, gets the activity-scoped MyViewModel and leaves the page through onBackPressed once an
 * update result is observed. The commit button refuses empty input with a toast and otherwise
 * sends only the profile text, as the third argument of update.
 */
package com.calteza.view.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.view.R;
import com.calteza.viewmodel.MyViewModel;

public class ProfileModifyFragment extends Fragment {

    private MyViewModel viewModel;

    public static void start(Context context, String profile) {
        Bundle args = new Bundle();
        args.putString("profile", profile);
        UIController.push(context, args, ProfileModifyFragment.class, "修改简介");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_modify, container, false);
    }

    private EditText et_profile;
    private View iv_close;
    private View btn_commit;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        et_profile = view.findViewById(R.id.et_profile);
        iv_close = view.findViewById(R.id.iv_close);
        btn_commit = view.findViewById(R.id.btn_commit);

        // 提交修改
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero length is refused; text made only of spaces is sent as it is.
                if (et_profile.length() == 0) {
                    ToastUtils.showShort("请输入简介");
                    return;
                }

                // 修改简介
                viewModel.update(null, null,et_profile.getText().toString());
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // A missing extra yields null, and the field then starts empty.
        String nickNameInitialValue = activity.getIntent().getStringExtra("profile");

        et_profile.setText(nickNameInitialValue);

        // Commit clicks depend on this assignment, which happens after onViewCreated has attached
        // the click listener.
        viewModel = new ViewModelProvider(activity).get(MyViewModel.class);

        // 更新成功
        viewModel.observeUpdate(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Any update value counts as success; the check guards against a null host
                // activity.
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
    }
}
