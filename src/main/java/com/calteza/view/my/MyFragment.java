/*
 * Builds the user's profile page: avatar, nickname, four count labels placed by a Flow, shortcut
 * views that open other screens, and a RecyclerView of menu rows. The city id comes in through the
 * arguments set by newInstance and is only passed on to MyHouseFragment. After the view exists, a
 * fragment-scoped MyViewModel is observed and asked once for the user. Each non-null UserBean
 * refreshes the counts and rebuilds the menu rows, which stay empty until then. A single onClick
 * handles every shortcut by identity and every menu row by its name.
 */
package com.calteza.view.my;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.UserBean;
import com.calteza.storage.LoginHelper;
import com.calteza.view.R;
import com.calteza.view.home.square.PublishFragment;
import com.calteza.view.my.booking.BookingFragment;
import com.calteza.view.my.house.MyHouseFragment;
import com.calteza.view.my.setting.SettingFragment;
import com.calteza.viewmodel.MyViewModel;
import com.calteza.web.WebStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Returns a fragment whose arguments hold cityId under the key that onCreate reads back.
     */
    public static MyFragment newInstance(String cityId) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString("city_id", cityId);
        fragment.setArguments(args);
        return fragment;
    }

    private String cityId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // instances need the bundle that newInstance sets; a null cityId is accepted.
        Bundle args = requireArguments();
        cityId = args.getString("city_id");
    }

    private ImageView iv_setting;
    private ImageView iv_avatar;
    private TextView tv_nickname;
    private View tv_profile;
    private View tv_profile2;
    private View v_follow;
    private View v_fans;
    private View v_collection;
    private View v_views;
    private View v_tools_1;
    private View v_tools_2;
    private View v_tools_3;
    private View v_tools_4;

    /**
     * Holds the four count labels created by updateHeaderFlow, in the order updateUI fills them.
     */
    private List<TextView> headerTextViews;

    private ConstraintLayout constraint_layout;
    private Flow flow_header;
    private RecyclerView recycler_view;

    private MyViewModel viewModel;
    private MyAdapter myAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iv_setting = view.findViewById(R.id.iv_setting);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        tv_nickname = view.findViewById(R.id.tv_nickname);
        tv_profile = view.findViewById(R.id.tv_profile);
        tv_profile2 = view.findViewById(R.id.tv_profile2);
        v_follow = view.findViewById(R.id.v_follow);
        v_fans = view.findViewById(R.id.v_fans);
        v_collection = view.findViewById(R.id.v_collection);
        v_views = view.findViewById(R.id.v_views);
        v_tools_1 = view.findViewById(R.id.v_tools_1);
        v_tools_2 = view.findViewById(R.id.v_tools_2);
        v_tools_3 = view.findViewById(R.id.v_tools_3);
        v_tools_4 = view.findViewById(R.id.v_tools_4);

        iv_setting.setOnClickListener(this);
        tv_profile.setOnClickListener(this);
        tv_profile2.setOnClickListener(this);
        v_follow.setOnClickListener(this);
        v_fans.setOnClickListener(this);
        v_collection.setOnClickListener(this);
        v_views.setOnClickListener(this);
        v_tools_1.setOnClickListener(this);
        v_tools_2.setOnClickListener(this);
        v_tools_3.setOnClickListener(this);
        v_tools_4.setOnClickListener(this);

        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the first and last pairs get the 23dp radius.
        tv_profile2.setBackground(new GradientDrawable() {
            {
                float radius = SizeUtils.dp2px(23);
                setColor(0xffffcb74);

                // rounded on the left side only
                float[] radii = {radius, radius, 0, 0, 0, 0, radius, radius};
                setCornerRadii(radii);
            }
        });

        constraint_layout = view.findViewById(R.id.constraint_layout);
        flow_header = view.findViewById(R.id.flow_header);
        recycler_view = view.findViewById(R.id.recycler_view);

        // Must exist before updateHeaderFlow runs, because that method appends the count labels to
        // it.
        headerTextViews = new ArrayList<>();

        updateHeaderFlow(constraint_layout, flow_header);

        // The fragment itself handles row clicks. The adapter starts empty and is filled only by
        // updateUI.
        recycler_view.setAdapter(myAdapter = new MyAdapter(this));
        recycler_view.addItemDecoration(new IDMy());
        recycler_view.setNestedScrollingEnabled(false);
    }

    /**
     * Each call adds eight views. It runs once per view creation, and a fresh headerTextViews list
     * is made just before it, so updateUI always indexes the current four labels.
     */
    public void updateHeaderFlow(ConstraintLayout constraintLayout, Flow flow) {
        List<String> names = Arrays.asList(
                "0", "0", "0", "0",
                "我的关注", "我的粉丝", "我的收藏", "浏览历史"
        );
        Context context = flow.getContext();

        for (String text : names) {
            // indexOf returns the first match, so all four "0" entries get index 0 and the labels
            // get 4 to 7. The checks below therefore still give exactly the four counts size 16
            // and a place in headerTextViews.
            int index = names.indexOf(text);
            AppCompatTextView header = new AppCompatTextView(context) {
                {
                    setIncludeFontPadding(false);
                    setTextColor(Color.WHITE);
                    setTextSize(index < 4 ? 16 : 14);
                    setText(text);
                    // Flow refers to its views by id, so each label needs a generated id before
                    // flow.addView.
                    setId(ViewCompat.generateViewId());
                }
            };

            // Index -1 appends the label to the ConstraintLayout; it must be a child there for the
            // Flow to position it.
            constraintLayout.addView(header, -1, new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            flow.addView(header);

            if (index < 4) {
                headerTextViews.add(header);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result is discarded; the call only throws IllegalStateException if the fragment is
        // not attached.
        requireActivity();
        // Scoped to this fragment, so this model is not shared with other fragments in the
        // activity.
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        viewModel.observeGetById(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean bean) {
                // A null bean leaves the current header and rows untouched.
                if (bean == null) {
                    return;
                }
                updateUI(bean);
            }
        });
        // Fetched only here, so the page does not refresh on resume.
        viewModel.getById();
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Comparisons are by reference against the views found in onViewCreated.
        if (iv_setting == v) {
            SettingFragment.start(context);
        } else if (tv_profile == v) {
            ProfileFragment.start(context);
        } else if (tv_profile2 == v) {
            // Opens the social page for the signed-in user, passing two LoginHelper values and a
            // null last argument.
            SocialUserFragment.start(context, LoginHelper.getUserId(), LoginHelper.getUserIp(), null);
        } else if (v_follow == v) {
            FollowFragment.start(context);
        } else if (v_fans == v) {
            FansFragment.start(context);
        } else if (v_collection == v) {
            CollectionFragment.start(context);
        } else if (v_views == v) {
            BrowseHistoryFragment.start(context);
        } else if (v_tools_1 == v) {
            WebStarter.startMortgageCalculation(context, null);
        } else if (v_tools_2 == v) {
            WebStarter.startMortgageTaxCalculation(context);
        } else if (v_tools_3 == v) {
            WebStarter.startQualificationInquiry(context);
        } else if (v_tools_4 == v) {
            WebStarter.startDownPayment(context);
        } else {
            // Any other view is taken to be a menu row, because MyAdapter gives every row this
            // fragment as its listener. Rows are matched by name, not position, because the first
            // row exists only when release is set: with release off, position 0 is the booking
            // row.
            int position = recycler_view.getChildAdapterPosition(v);
            String name = myAdapter.dataSet.get(position).name;
            if ("发布内容".equals(name)) {
                PublishFragment.start(context);
            } else if ("看房预约".equals(name)) {
                BookingFragment.start(context);
            } else if ("我的房产".equals(name)) {
                // The only destination that uses the city id from the arguments.
                MyHouseFragment.start(context, cityId);
            } else if ("我的服务".equals(name)) {
                MyServeFragment.start(context);
            } else if ("我的钱包".equals(name)) {
                WebStarter.startMyWallet(context);
            }
        }
    }

    /**
     * Writes to the views found in onViewCreated. The observer only fires after onActivityCreated,
     * so those views are set by then.
     */
    public void updateUI(UserBean bean) {
        // 更新用户头像
        Glide.with(iv_avatar).load(bean.imageUrl).circleCrop().into(iv_avatar);
        // 更新用户昵称
        tv_nickname.setText(bean.nickName);
        // 更新用户动态数据
        List<String> stats = Arrays.asList(
                bean.focusNum, bean.fansNum, bean.collectNum, bean.browseNum
        );
        // The four stats map by position to the four count labels, in the same order as the text
        // labels that follow them in the Flow: follows, fans, collection, history.
        for (int i = 0; i < stats.size(); ++i) {
            String text = stats.get(i);
            headerTextViews.get(i).setText(text);
        }
        // 更新用户功能列表的看房预约的提示
        myAdapter.updateDataSet("1".equals(bean.release));
        // updateDataSet has just rebuilt every row with a null hint, so the booking hint has to be
        // set again on each update.
        List<MyModel> dataSet = myAdapter.dataSet;
        for (MyModel model : dataSet) {
            int position = dataSet.indexOf(model);
            if ("看房预约".equals(model.name)) {
                // "0" clears the hint; any other value gets a suffix. For example, reserveNum "3"
                // gives "3套房产待看".
                model.hint = "0".equals(bean.reserveNum) ? null : bean.reserveNum + "套房产待看";
                // Redraws only the booking row. With release "1" it sits at position 1, otherwise
                // at position 0.
                myAdapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * One menu row: logo and arrow drawable ids, the label, and an optional hint that is null when
     * nothing should show.
     */
    static class MyModel {
        public int logoId;
        public String name;
        public String hint;
        public int arrowId;
    }

    static class VHMy extends RecyclerView.ViewHolder {

        public static VHMy create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my, parent, false);
            return new VHMy(view);
        }

        private final ImageView iv_logo;
        private final TextView tv_name;
        private final TextView tv_hint;
        private final ImageView iv_arrow;

        public VHMy(@NonNull View itemView) {
            super(itemView);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_hint = itemView.findViewById(R.id.tv_hint);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
        }

        public void bindTo(MyModel model) {
            // Both images are set as view backgrounds, not as image content.
            iv_logo.setBackgroundResource(model.logoId);
            tv_name.setText(model.name);
            // A null hint shows as empty text.
            tv_hint.setText(model.hint);
            iv_arrow.setBackgroundResource(model.arrowId);
        }
    }

    static class MyAdapter extends RecyclerView.Adapter<VHMy> {

        List<MyModel> dataSet;
        /**
         * logoIds, names and arrowIds are parallel lists read at the same index, so the other two
         * must have at least as many entries as names.
         */
        List<Integer> logoIds = Arrays.asList(
                R.drawable.ic_main_my_a,
                R.drawable.ic_main_my_b,
                R.drawable.ic_main_my_c,
                R.drawable.ic_main_my_d,
                R.drawable.ic_main_my_e
        );
        List<String> names = Arrays.asList(
                "发布内容",
                "看房预约",
                "我的房产",
                "我的服务",
                "我的钱包"
        );
        List<Integer> arrowIds = Arrays.asList(
                R.drawable.ic_main_my_arrow,
                R.drawable.ic_main_my_arrow,
                R.drawable.ic_main_my_arrow,
                R.drawable.ic_main_my_arrow,
                R.drawable.ic_main_my_arrow
        );

        View.OnClickListener listener;

        public MyAdapter(View.OnClickListener listener) {
            dataSet = new ArrayList<>();
            this.listener = listener;
        }

        /**
         * Rebuilds all rows from the parallel lists and drops the first one unless release is
         * true. For example, release false yields four rows, starting with the booking row. Any
         * hint set earlier is lost.
         */
        private void updateDataSet(boolean release) {
            dataSet.clear();
            for (int i = 0; i < names.size(); ++i) {
                MyModel model = new MyModel();
                model.logoId = logoIds.get(i);
                model.name = names.get(i);
                model.hint = null;
                model.arrowId = arrowIds.get(i);
                if (i != 0 || release) {
                    dataSet.add(model);
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VHMy onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VHMy holder = VHMy.create(parent);
            // The listener is set once per created holder and stays through recycling; onClick
            // finds the row from the view's adapter position at click time.
            holder.itemView.setOnClickListener(listener);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VHMy holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    static class IDMy extends RecyclerView.ItemDecoration {

        int lr = SizeUtils.dp2px(16);
        int divider = SizeUtils.dp2px(0.5f);

        Paint paint;

        public IDMy() {
            paint = new Paint();
            paint.setAntiAlias(true);
            // The colour is set once here, whereas FollowFragment's decoration switches colours
            // for each item.
            paint.setColor(0xffe6e6e6);
        }

        Rect outBounds = new Rect();

        /**
         * Draws a divider in the bottom divider pixels of each row. It runs from lr pixels off the
         * canvas's left edge to lr short of the row's right bound. There is no bottom offset, so
         * that strip lies within the row's own bounds, and onDraw paints before the rows.
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            c.save();
            int childCount = parent.getChildCount();
            View child;
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, outBounds);
                c.drawRect(lr, outBounds.bottom - divider, outBounds.right - lr, outBounds.bottom, paint);
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only horizontal insets are added. Rows touch vertically, so the divider is the only
            // thing separating them.
            outRect.set(lr, 0, lr, 0);
        }
    }
}
