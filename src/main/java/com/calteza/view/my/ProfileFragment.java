/*
 * Shows the user's profile page and starts the avatar, nickname and profile edits.
 * onActivityCreated gets the activity-scoped MyViewModel, registers observers and loads the user
 * with getById. onResume loads again, so coming back to this page refreshes it. Changing the
 * avatar runs a chain: the picker result gives a file path to uploadHeadImage, the upload's URL
 * goes to update, and the update result triggers getById, whose UserBean repaints the screen
 * through updateUI. The nickname and profile rows open editor pages filled with the text currently
 * shown.
 */
package com.calteza.view.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.UIController;
import com.calteza.common.fragment.Starter;
import com.calteza.model.bean.response.RemarkImgBean;
import com.calteza.model.bean.response.UserBean;
import com.calteza.view.R;
import com.calteza.viewmodel.MyViewModel;

import java.util.List;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onActivityCreated. onResume also uses it, and the lifecycle runs
     * onActivityCreated first.
     */
    private MyViewModel viewModel;

    public static void start(Context context) {
        UIController.push(context,null, ProfileFragment.class, "个人资料");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    private View layout_avatar;
    private View layout_nickname;
    private View layout_auth;
    private View layout_gender;
    private View layout_birthday;
    private View layout_profile;

    private ImageView iv_avatar;
    private TextView tv_nickname;
    private TextView tv_auth;
    private TextView tv_gender;
    private TextView tv_birthday;
    private TextView tv_profile;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 各布局
        layout_avatar = view.findViewById(R.id.layout_avatar);
        layout_nickname = view.findViewById(R.id.layout_nickname);
        layout_auth = view.findViewById(R.id.layout_auth);

        layout_gender = view.findViewById(R.id.layout_gender);
        layout_birthday = view.findViewById(R.id.layout_birthday);
        layout_profile = view.findViewById(R.id.layout_profile);

        // 展示内容 TextView ImageView
        iv_avatar = view.findViewById(R.id.iv_avatar);
        tv_nickname = view.findViewById(R.id.tv_nickname);
        tv_auth = view.findViewById(R.id.tv_auth);

        tv_gender = view.findViewById(R.id.tv_gender);
        tv_birthday = view.findViewById(R.id.tv_birthday);
        tv_profile = view.findViewById(R.id.tv_profile);

        // 头像
        iv_avatar.setBackground(new GradientDrawable() {{
            setCornerRadius(SizeUtils.dp2px(21));
            setColor(0xfff0f0f0);
        }});
        // 各自点击事件
        layout_avatar.setOnClickListener(this);
        layout_nickname.setOnClickListener(this);
        layout_auth.setOnClickListener(this);

        layout_gender.setOnClickListener(this);
        layout_birthday.setOnClickListener(this);
        layout_profile.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = requireActivity();

        viewModel = new ViewModelProvider(activity).get(MyViewModel.class);
        // 个人信息监听
        viewModel.observeGetById(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean profile) {
                // A null result is ignored, so the last profile shown stays on screen.
                if (profile == null) return;
                updateUI(profile);
            }
        });

        // 头像上传
        viewModel.observeUploadHeadImage(this, new Observer<RemarkImgBean>() {
            @Override
            public void onChanged(RemarkImgBean remarkImgBean) {
                // 头像上传成功，调用修改头像的接口
                viewModel.update(null, remarkImgBean.url,null);
            }
        });
        // 内容更新
        viewModel.observeUpdate(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // ID查询
                viewModel.getById();
            }
        });

        // id查询
        viewModel.getById();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this page, for example after an editor closes,
        // reloads the profile; on first show it repeats the request made in onActivityCreated.
        viewModel.getById();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked. Any returned Intent with at least one
        // path uploads the first path and ignores the rest.
        if (data != null) {
            List<String> strings = Starter.obtainPathResult(data);
            if (strings != null && !strings.isEmpty()) {
                final String path = strings.get(0);

                // 上传头像
                viewModel.uploadHeadImage(path);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        if (layout_avatar == v) {
            // 选择头像图片
            Starter.forImageResult(this, 1, 128);
            return;
        }

        if (layout_nickname == v) {
            // Passes the text currently displayed, so the editor starts with what updateUI last
            // showed.
            NicknameModifyFragment.start(context, tv_nickname.getText().toString());
            return;
        }

        if (layout_auth == v) {

            return;
        }

        if (layout_gender == v) {

            return;
        }

        if (layout_birthday == v) {

            return;
        }

        if (layout_profile == v) {
            ProfileModifyFragment.start(context, tv_profile.getText().toString());
            return;
        }
    }

    /**
     * Rewrites every field for each profile. Gender and birthday rows are hidden and their texts
     * cleared, and the verification row always shows the fixed not-verified label.
     */
    private void updateUI(UserBean profile) {
        // 性别与生日隐藏
        layout_gender.setVisibility(View.GONE);
        layout_birthday.setVisibility(View.GONE);

        // 设置头像
        Glide.with(iv_avatar).load(profile.imageUrl).circleCrop().into(iv_avatar);
        // 设置昵称
        tv_nickname.setText(profile.nickName);
        // 实名认证
        tv_auth.setText("未认证");
        // 性别
        tv_gender.setText(null);
        // 出生日期
        tv_birthday.setText(null);
        // 个人简介
        tv_profile.setText(profile.remark);

    }

}
