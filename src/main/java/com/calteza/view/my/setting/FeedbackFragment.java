/*
 * Collects free-text feedback, shows a running character count, and submits it through
 * SettingViewModel.feedbackInsert. Views and listeners are set up in onViewCreated and the view
 * model is created in onActivityCreated. When the view model reports an insert, the fragment
 * leaves through the activity's back action.
 */
package com.calteza.view.my.setting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.view.R;
import com.calteza.viewmodel.SettingViewModel;

public class FeedbackFragment extends Fragment {

    public static void start(Context context) {
        UIController.push(context, null, FeedbackFragment.class, "意见反馈");
    }

    private EditText et_feedback;
    private TextView tv_hint;
    private TextView tv_commit;

    private SettingViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_feedback = view.findViewById(R.id.et_feedback);
        tv_hint = view.findViewById(R.id.tv_hint);
        tv_commit = view.findViewById(R.id.tv_commit);

        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays the count, e.g. 25 characters gives "25/140"; nothing here limits
                // the text, and the label keeps its layout text until the first edit.
                tv_hint.setText(editable.length() + "/140");
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the raw length, so text made only of spaces passes and is sent.
                if (0 == et_feedback.length()) {
                    ToastUtils.showShort("请输入反馈内容");
                    return;
                }
                // The text is sent as typed, without trimming; the screen stays open until the
                // result observer fires.
                viewModel.feedbackInsert(et_feedback.getText().toString());
            }
        });

        et_feedback.setBackground(new GradientDrawable() {
            {
                setStroke(SizeUtils.dp2px(0.5f), 0xfff0f0f0);
                setCornerRadius(SizeUtils.dp2px(5));
            }
        });


        tv_commit.setBackground(new GradientDrawable() {
            {
                setStroke(SizeUtils.dp2px(0.5f), 0xffe0e0e0);
                setCornerRadius(SizeUtils.dp2px(5));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the feedback result is observed only here.
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        viewModel.observeFeedbackInsert(this, new Observer<Object>() {
            @Override
            public void onChanged(Object ret) {
                // Any emission counts as success whatever its value; the null check skips
                // navigation if the fragment is already detached.
                if (null != getActivity()){
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
