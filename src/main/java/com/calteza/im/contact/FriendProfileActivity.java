/*
 * Shows a contact's profile for the id passed in the "id" extra, filling avatar and nickname from
 * the IM SDK's friend info and driving a blacklist switch. onCreate hides action bars, shows only
 * the avatar, name, id row and blacklist row, then registers view-model observers before
 * requesting the relation. The relation result sets the switch and then attaches the listener
 * field; toggling it calls both the IM SDK blacklist and the view model, whose observers toast the
 * outcome. Clicking the id row invokes a start method looked up by class name.
 */
package com.calteza.im.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.calteza.im.R;
import com.calteza.model.Bean;
import com.calteza.model.Blacklist;
import com.calteza.model.bean.response.UserBean;
import com.calteza.viewmodel.MyViewModel;
import com.calteza.viewmodel.VMBlacklist;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendProfileActivity extends AppCompatActivity {
    /**
     * Set from the intent in onCreate and used by every request here, including those made from
     * the switch listener.
     */
    private String mId;
    /**
     * Assigned in onCreate; the switch listener depends on it.
     */
    private VMBlacklist vmBlacklist;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, FriendProfileActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both bars are checked because, depending on the theme, either may be absent.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.contact_friend_profile_activity);
        FriendProfileLayout layout = findViewById(R.id.friend_profile);
        mId = getIntent().getStringExtra("id");
        CircleImageView mHeadImageView = layout.findViewById(R.id.avatar);
        TextView mNickNameView = layout.findViewById(R.id.name);
        LineControllerView mUidView = layout.findViewById(R.id.id);
        LineControllerView blackList = layout.findViewById(R.id.blackList);
        LineControllerView mRemarkView = layout.findViewById(R.id.remark);
        TextView mStartChatBtn = layout.findViewById(R.id.btnChat);
        TextView mDeleteBtn = layout.findViewById(R.id.btnDel);
        mHeadImageView.setVisibility(View.VISIBLE);
        mNickNameView.setVisibility(View.VISIBLE);
        mUidView.setVisibility(View.VISIBLE);
        blackList.setVisibility(View.VISIBLE);
        mRemarkView.setVisibility(View.GONE);
        mStartChatBtn.setVisibility(View.GONE);
        mDeleteBtn.setVisibility(View.GONE);
        mUidView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class is resolved by name at runtime; if it or its static start(Context,
                // String, String) method is missing, the exception is caught and only printed, so
                // the click does nothing.
                try {
                    Class<?> tipOffsFragmentClass = Class.forName("com.calteza.view.TipOffsFragment");
                    Method start = tipOffsFragmentClass.getDeclaredMethod("start", Context.class, String.class, String.class);
                    start.setAccessible(true);
                    start.invoke(null, v.getContext(), mId, "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Scoping the provider to this activity keeps the same view-model instances across
        // configuration changes.
        ViewModelProvider provider = new ViewModelProvider(this);
        vmBlacklist = provider.get(VMBlacklist.class);
        // Both toasts come from the view model's results, not from the IM SDK calls.
        vmBlacklist.getAddBlackListData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("加入黑名单成功");
            }
        });
        vmBlacklist.getRemoveBlackListData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("移出黑名单成功");
            }
        });
        vmBlacklist.getUserRelationData().observe(this, new Observer<Bean<Blacklist>>() {
            @Override
            public void onChanged(final Bean<Blacklist> stringBean) {
                final Blacklist data = stringBean.getData();
                // The switch is on only when both fields equal "1"; for example, relation "1" with
                // relationType "0" leaves it off. Calling equals on the literal also tolerates
                // null fields.
                blackList.setChecked("1".equals(data.getRelation()) && "1".equals(data.getRelationType()));
                // The listener is attached only after the state is set, so the initial state is
                // applied before this listener is registered on the switch.
                blackList.setCheckListener(listener);
            }
        });
        // Called after its observer is registered.
        vmBlacklist.userRelation(mId);
        MyViewModel viewModel = provider.get(MyViewModel.class);
        viewModel.observeGetById(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
            }
        });
        viewModel.getById();
        // Requests one id; only the first result is used, and an empty list leaves the avatar and
        // name unset.
        V2TIMManager.getFriendshipManager().getFriendsInfo(Collections.singletonList(mId), new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                ToastUtils.showShort("onSuccess=");
                if (v2TIMFriendInfoResults.isEmpty()) {
                    return;
                }
                V2TIMFriendInfoResult info = v2TIMFriendInfoResults.get(0);
                V2TIMUserFullInfo friendInfo = info.getFriendInfo().getUserProfile();
                String icon = friendInfo.getFaceUrl();
                String name = friendInfo.getNickName();
                int relation = info.getRelation();
                GlideEngine.loadImage(mHeadImageView, icon);
                mNickNameView.setText(name);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort("onError=" + desc);
            }
        });
    }

    /**
     * A field initializer runs at construction, so the listener exists before onCreate attaches
     * it. Each toggle sends two requests: one to the IM SDK and one through the view model.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                addBlack();
                vmBlacklist.addBlackList(mId);
            } else {
                deleteBlack();
                vmBlacklist.removeBlackList(mId);
            }
        }
    };

    /**
     * Splits mId on commas, so "u1,u2" yields two ids and a plain id a one-element list. An IM SDK
     * error shows its code and description; success shows nothing here, since the view model's
     * observer reports the result.
     */
    private void addBlack() {
        String idsStr = mId;
        String[] ids = idsStr.split(",");
        List<String> uids = new ArrayList<>();
        for (String id : ids) {
            uids.add(id);
        }
        V2TIMManager.getFriendshipManager().addToBlackList(uids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);

            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
            }
        });
    }

    /**
     * Mirrors addBlack with the same comma split and error toast, removing the ids from the IM SDK
     * blacklist instead.
     */
    private void deleteBlack() {
        String idsStr = mId;
        String[] ids = idsStr.split(",");
        List<String> uids = new ArrayList<>();
        for (String id : ids) {
            uids.add(id);
        }
        V2TIMManager.getFriendshipManager().deleteFromBlackList(uids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
            }
        });
    }
}
