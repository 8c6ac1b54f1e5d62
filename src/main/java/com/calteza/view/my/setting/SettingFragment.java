/*
 * Builds a settings screen. onViewCreated fills a SettingAdapter with six label/value rows, and
 * only the update-check row carries a value: the app version prefixed with V. It attaches
 * IDSetting, which paints each row's background and an inset divider. Tapping a row dispatches on
 * its label text to another screen's start method, so the labels in keyList and the strings
 * compared in SettingAdapter must stay identical. The logout view opens a confirmation dialog
 * whose confirm action wipes stored preferences, login and user data, logs out of the IM SDK and
 * then starts MainActivity.
 */
package com.calteza.view.my.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calteza.common.activity.UIController;
import com.calteza.im.demo.IMSDK;
import com.calteza.storage.LoginHelper;
import com.calteza.storage.UserHelper;
import com.obvitra.house.app.MainActivity;
import com.calteza.view.R;
import com.calteza.web.WebStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingFragment extends Fragment {

    public SettingFragment() {
    }

    /**
     * Opens this fragment through UIController with no arguments, using the settings title string
     * as its title.
     */
    public static void start(Context context) {
        UIController.push(context, null, SettingFragment.class, "设置");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        final View logoutView = view.findViewById(R.id.tv_logout);

        final SettingAdapter adapter = new SettingAdapter();
        final String version = AppUtils.getAppVersionName();
        // keyList and valueArray are paired by index, so both must keep the same length and order;
        // the loop reads valueList.get(i) for each key and would throw if valueArray were shorter.
        List<String> keyList = Arrays.asList("账号管理", "免打扰设置", "黑名单", "意见反馈", "检查更新", "关于反手猴");
        String[] valueArray = {"", "", "", "", "V" + version, ""};
        List<String> valueList = Arrays.asList(valueArray);
        for (int i = 0; i < keyList.size(); i++) {
            SettingModel m = new SettingModel();
            m.key = keyList.get(i);
            m.value = valueList.get(i);
            // Rows go straight into the adapter's list before the adapter is attached, so no
            // notify call is needed.
            adapter.dataSet.add(m);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new IDSetting());

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLogout.showLogout(view.getContext(), "请确定退出登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Local state is cleared before MainActivity starts, so the next screen
                        // finds no stored preferences, login or user data.
                        SPUtils.getInstance().clear();
                        LoginHelper.clear();
                        UserHelper.clear();
                        IMSDK.logout();
                        MainActivity.start(view.getContext(), null);
                    }
                });
            }
        });

        // The instance-initializer subclass sets the rounded corner and thin border at
        // construction; radius and stroke are converted from dp so they scale with screen density.
        GradientDrawable logoutBackground = new GradientDrawable() {
            {
                setCornerRadius(SizeUtils.dp2px(5));
                setStroke(SizeUtils.dp2px(0.5f), -789516);
            }
        };
        logoutView.setBackground(logoutBackground);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Paints the row backgrounds and dividers itself in onDraw instead of relying on the item
     * layout, and pads each row 16dp on both sides through getItemOffsets.
     */
    static class IDSetting extends RecyclerView.ItemDecoration {

        /**
         * Sizes are converted to pixels once per decoration instance; dividerHeight and dp16 drive
         * the divider and the side insets.
         */
        int dividerHeight = SizeUtils.dp2px(0.5f);
        int dp10 = SizeUtils.dp2px(10);
        int dp12 = SizeUtils.dp2px(12);
        int dp16 = SizeUtils.dp2px(16);
        int dp19 = SizeUtils.dp2px(19);
        int dp29 = SizeUtils.dp2px(29);
        int dp47 = SizeUtils.dp2px(47);
        int sp14 = SizeUtils.sp2px(14);

        Paint paint;

        /**
         * Reused for every child and every frame, so onDraw allocates no Rect.
         */
        Rect outBounds = new Rect();

        public IDSetting() {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            c.save();

            // getChildCount covers only the views currently laid out, so only visible rows are
            // painted.
            int itemCount = parent.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View child = parent.getChildAt(i);
                // These bounds include the decoration offsets, so the fill covers the 16dp side
                // insets as well as the row itself.
                parent.getDecoratedBoundsWithMargins(child, outBounds);
                paint.setColor(-1);
                c.drawRect(outBounds, paint);
                paint.setColor(-1644826);
                // The divider is a dividerHeight-tall strip along the bottom edge, inset dp16 from
                // the canvas left and from the row's right edge; for example, with dp16 = 48px and
                // a row right edge of 1080, it spans x 48 to 1032.
                c.drawRect(dp16, outBounds.bottom - dividerHeight, outBounds.right - dp16, outBounds.bottom, paint);
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Replaces whatever super set with 16dp left and right and nothing above or below, so
            // rows touch and only the drawn divider separates them.
            outRect.set(dp16, 0, dp16, 0);
        }
    }

    /**
     * Holds the rows in dataSet, which the fragment fills directly; clicks are wired once per
     * holder in onCreateViewHolder.
     */
    static class SettingAdapter extends RecyclerView.Adapter<VHSetting> {

        List<SettingModel> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public VHSetting onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            final VHSetting vhSetting = VHSetting.create(parent);
            vhSetting.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at creation, because
                    // holders are recycled; NO_POSITION appears while an item is being removed or
                    // the data awaits a layout, and the click is then ignored.
                    int pos = vhSetting.getBindingAdapterPosition();
                    if (RecyclerView.NO_POSITION == pos) {
                        return;
                    }

                    SettingModel m = dataSet.get(pos);
                    Context context = view.getContext();
                    String key = m.key;
                    // Dispatch is by label text, so renaming a label in keyList without changing
                    // it here makes that row do nothing.
                    if ("账号管理".equals(key)) {
                        AccountFragment.start(context);
                    } else if ("免打扰设置".equals(key)) {
                        NoDisturbFragment.start(context);
                    } else if ("黑名单".equals(key)) {
                        com.calteza.view.BlacklistFragment.start(context);
                    } else if ("意见反馈".equals(key)) {
                        FeedbackFragment.start(context);
                    } else if ("检查更新".equals(key)) {
                        // the update check entry has no action
                    } else if ("关于反手猴".equals(key)) {
                        WebStarter.startAboutUs(context);
                    }
                }
            });
            return vhSetting;
        }

        @Override
        public void onBindViewHolder(@NonNull VHSetting holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    /**
     * Inflates item_setting and shows a row's key and value in tv_key and tv_value.
     */
    static class VHSetting extends RecyclerView.ViewHolder {

        public static VHSetting create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
            return new VHSetting(view);
        }

        private final TextView tv_key;
        private final TextView tv_value;

        public VHSetting(@NonNull View itemView) {
            super(itemView);
            tv_key = itemView.findViewById(R.id.tv_key);
            tv_value = itemView.findViewById(R.id.tv_value);
        }

        public void bindTo(SettingModel m) {
            tv_key.setText(m.key);
            tv_value.setText(m.value);
        }
    }

    /**
     * Label and right-hand text for one settings row; value is empty for every row except the
     * version row.
     */
    static class SettingModel {
        public String key;
        public String value;
    }
}
