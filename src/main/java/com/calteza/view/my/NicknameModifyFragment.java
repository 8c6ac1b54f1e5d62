/*
 * Edits the user's nickname. start() puts the current nickname in a Bundle under the key
 * "nickname". onActivityCreated fills the text field from the host activity's intent extra with
 * that key, gets the activity-scoped MyViewModel and closes the page through onBackPressed once an
 * update result is observed. The commit button refuses empty input with a toast and otherwise
 * sends only the nickname to update.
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

public class NicknameModifyFragment extends Fragment {

    private MyViewModel viewModel;

    public static void start(Context context, String nickname) {
        Bundle args = new Bundle();
        args.putString("nickname", nickname);
        UIController.push(context, args, NicknameModifyFragment.class, "修改昵称");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nickname_modify, container, false);
    }

    /**
     * Found in onViewCreated, which runs before onActivityCreated writes the initial text into
     * et_nickname.
     */
    private EditText et_nickname;
    private View iv_close;
    private View btn_commit;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        et_nickname = view.findViewById(R.id.et_nickname);
        iv_close = view.findViewById(R.id.iv_close);
        btn_commit = view.findViewById(R.id.btn_commit);

        // 提交修改
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts characters, so text made only of spaces passes and is submitted.
                if (et_nickname.length() == 0){
                    ToastUtils.showShort("请输入昵称");
                    return;
                }

                // 修改昵称
                viewModel.update(et_nickname.getText().toString(), null,null);
            }
        });

        // 清空
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the field in place without submitting anything.
                et_nickname.getEditableText().clear();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Returns null when the extra is absent, which leaves the field empty.
        String nickNameInitialValue = activity.getIntent().getStringExtra("nickname");

        et_nickname.setText(nickNameInitialValue);

        // Commit clicks reach the ViewModel only through this assignment, which runs after
        // onViewCreated has attached the click listener.
        viewModel = new ViewModelProvider(activity).get(MyViewModel.class);

        // Any emitted value counts as success and pops this page; the check guards against a null
        // host activity.
        viewModel.observeUpdate(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
    }
}
