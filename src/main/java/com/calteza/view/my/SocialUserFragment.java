/*
 * Shows a user's profile page as one RecyclerView: a header row for the user, then that user's
 * houses, then their square posts. onActivityCreated reads the ids from the host activity's
 * Intent, registers observers on SocialUserViewModel and VMBlacklist, and then requests all three
 * data sets. Each observer writes into CenterAdapter's lists and notifies the matching position
 * range. Rows sit at position 0 for the header, 1..houses for houses, and after that for posts.
 * CenterAdapter, IDCenter and onClick all rely on this same position arithmetic.
 */
package com.calteza.view.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.UIController;
import com.calteza.im.chat.ChatActivity;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.SocialUserBean;
import com.calteza.model.bean.response.SquareListBean;
import com.calteza.storage.LoginHelper;
import com.calteza.view.R;
import com.calteza.view.TipOffsFragment;
import com.calteza.view.home.square.VHImage;
import com.calteza.view.home.square.VHText;
import com.calteza.view.home.square.VHVideo;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.view.house.VHHouse;
import com.calteza.view.my.house.VHOther;
import com.calteza.viewmodel.SocialUserViewModel;
import com.calteza.viewmodel.VMBlacklist;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header's follow and chat buttons and for house rows, which
 * CenterAdapter wires to it.
 */
public class SocialUserFragment extends Fragment implements View.OnClickListener {

    private SocialUserViewModel viewModel;

    /**
     * Profile owner's id, used to load the header and houses and compared with the logged-in id to
     * decide whether the report/blacklist menu appears.
     */
    private String userId;
    /**
     * Key used to load the post list, instead of userId.
     */
    private String masterIp;

    private RecyclerView recycler_view;
    private CenterAdapter centerAdapter;

    private VMBlacklist vmBlacklist;

    /**
     * Packs the three values under the keys that onActivityCreated later reads from the Intent,
     * then asks UIController to show this fragment with the given page title.
     */
    public static void start(Context context, String userId, String masterIp, String slaveIp) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("master_ip", masterIp);
        args.putString("slave_ip", slaveIp);
        UIController.push(context, args, SocialUserFragment.class, "个人主页");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_center, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets the fragment as its listener. IDCenter's post spacing only applies when
        // the list's layout manager is a StaggeredGridLayoutManager.
        recycler_view = view.findViewById(R.id.recycler_view);
        centerAdapter = new CenterAdapter(this);
        recycler_view.setAdapter(centerAdapter);
        recycler_view.addItemDecoration(new IDCenter());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //加载页面
        FragmentActivity activity = requireActivity();

        Intent intent = activity.getIntent();

        // Both extras may be absent, in which case they are null and the loads below are made with
        // null.
        this.userId = intent.getStringExtra("user_id");
        this.masterIp = intent.getStringExtra("master_ip");

        // The more menu is only set up when viewing someone else's profile, so a user cannot
        // report or blacklist themself.
        if (!LoginHelper.getUserId().equals(this.userId)) {
            UIController.setOnClickListener(activity, "更多", v -> {
                Context context = v.getContext();

                TipOffsPop.showPop(context, v, (parent, view, position, id) -> {
                    Object itemAtPosition = parent.getAdapter().getItem(position);

                    // Matches the item text against the same strings TipOffsPop puts in its list:
                    // the first opens the report page with type "2", and the second adds the user
                    // to the blacklist.
                    if ("举报".equals(itemAtPosition.toString())) {
                        TipOffsFragment.start(context, SocialUserFragment.this.userId, "2");
                    } else if ("拉黑".equals(itemAtPosition.toString())) {
                        // vmBlacklist is assigned further down in this method. The lambda reads
                        // the field only when an item is clicked, which happens after this method
                        // has returned.
                        vmBlacklist.addBlackList(SocialUserFragment.this.userId);
                    }
                });
            });

            TextView tv_more = activity.findViewById(R.id.tv_more);
            // Replaces the text with an icon. setCompoundDrawables uses the drawable's own bounds,
            // so setBounds is needed first or the icon would have zero size.
            tv_more.setText(null);

            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_square_details_more);
            drawable.setBounds(0, 0
                    , drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_more.setCompoundDrawables(drawable, null, null, null);
        }

        //设置监听
        ViewModelProvider provider = new ViewModelProvider(activity);

        this.vmBlacklist = provider.get(VMBlacklist.class);
        this.vmBlacklist.getAddBlackListData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("拉黑成功");
            }
        });

        viewModel = provider.get(SocialUserViewModel.class);

        // A null result is ignored. Only row 0 is rebound, so the house and post rows keep their
        // state.
        viewModel.observeGetByUserIndex(this, new Observer<SocialUserBean>() {
            @Override
            public void onChanged(@Nullable SocialUserBean socialUserBean) {
                if (socialUserBean == null) {
                    return;
                }

                centerAdapter.socialUserBean = socialUserBean;
                centerAdapter.notifyItemChanged(0);
            }
        });

        // After a follow succeeds, the header is reloaded so the follow button text and follower
        // count reflect the new relation.
        viewModel.observeFollow(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("关注成功");

                viewModel.getByUserIndex(userId);
            }
        });
        // For example, with 2 old houses and 3 new ones, rows 1–2 are removed and rows 1–3
        // inserted. Post rows that follow shift by the net change, which keeps their positions
        // consistent with getItemViewType.
        viewModel.observeGetUserHouse(this, new Observer<List<HouseBean>>() {
            @Override
            public void onChanged(List<HouseBean> houseBeans) {

                // The old rows are reported as removed, then the new ones as inserted at 1..size.
                int size = houseBeans.size();
                int oldSize = centerAdapter.houseDataSet.size();
                centerAdapter.houseDataSet.clear();
                centerAdapter.notifyItemRangeRemoved(1, oldSize);
                centerAdapter.houseDataSet.addAll(houseBeans);
                centerAdapter.notifyItemRangeInserted(1, size);
            }
        });
        // Posts start right after the houses. With 2 houses, positionStart is 3. If the houses
        // change later, the house observer's notifications shift these rows.
        viewModel.observePersonalList(this, new Observer<SquareListBean>() {
            @Override
            public void onChanged(SquareListBean squareListBean) {
                if (squareListBean == null || squareListBean.data == null) {
                    return;
                }

                List<SquareListBean.Square> data = squareListBean.data;

                int positionStart = centerAdapter.houseDataSet.size() + 1;

                int size = data.size();
                // Old posts are replaced, so a repeated delivery does not add duplicates.
                int oldSize = centerAdapter.squareDataSet.size();
                centerAdapter.squareDataSet.clear();
                centerAdapter.notifyItemRangeRemoved(positionStart, oldSize);
                centerAdapter.squareDataSet.addAll(data);
                centerAdapter.notifyItemRangeInserted(positionStart, size);
            }
        });
        // Unfollow success reloads the header just like follow does, turning the button back to
        // the follow text.
        viewModel.observeDeleteById(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("取消关注成功");

                viewModel.getByUserIndex(userId);
            }
        });

        //加载数据
        viewModel.getByUserIndex(userId);
        viewModel.getUserHouse(userId);
        viewModel.personalList(masterIp);
    }

    /**
     * Works out which row the clicked view belongs to instead of binding a listener per item, so
     * one listener serves every row.
     */
    @Override
    public void onClick(View v) {
        Context context = v.getContext();

        RecyclerView.ViewHolder viewHolder = recycler_view.findContainingViewHolder(v);
        if (viewHolder == null) {
            return;
        }

        int position = viewHolder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the holder's adapter position is unknown,
        // for example during a pending update. The click is then dropped.
        if (-1 == position) {
            return;
        }

        if (viewHolder instanceof VHHeader) {
            VHHeader vhHeader = (VHHeader) viewHolder;

            // Non-null here: tv_follow and tv_chat stay GONE until bindTo receives a non-null
            // bean, and only non-null beans are stored.
            SocialUserBean socialUserBean = centerAdapter.socialUserBean;

            if (vhHeader.tv_follow == v) {
                // The action follows the button text set in VHHeader.bindTo. The followed text
                // calls unfollow, and the plain text calls follow with the logged-in user's ip and
                // the profile's ip.
                if ("已关注".equals(vhHeader.tv_follow.getText().toString())) {
                    viewModel.deleteById(socialUserBean.userIp);
                } else if ("关注".equals(vhHeader.tv_follow.getText().toString())) {
                    viewModel.follow(LoginHelper.getUserIp(), socialUserBean.userIp);
                }
            } else if (vhHeader.tv_chat == v) {
                ChatActivity.start(context, socialUserBean.userId, socialUserBean.nickName);
            }
        } else if (viewHolder instanceof VHHouse) {
            List<HouseBean> houseBeans = centerAdapter.houseDataSet;

            // Subtracts the header row. Position 1 opens houseDataSet[0].
            HouseDetailsActivity.start(context, houseBeans.get(position - 1).houseId);
        }
    }

    /**
     * Values only need to differ from each other. Any other value, such as the 0 that
     * super.getItemViewType returns, falls back to VHOther.
     */
    private static final int VIEW_TYPE_HEADER = 40;
    private static final int VIEW_TYPE_HOUSE = 41;
    private static final int VIEW_TYPE_VIDEO = 42;
    private static final int VIEW_TYPE_IMAGE = 43;
    private static final int VIEW_TYPE_TEXT = 44;

    /**
     * Paints a white background behind every row, a divider under each house, and the two section
     * titles inside the extra top space that getItemOffsets reserves above the first house and
     * above the first posts.
     */
    static class IDCenter extends RecyclerView.ItemDecoration {
        /**
         * Pixel sizes are converted once per decoration instead of on each draw.
         */
        int dividerHeight = SizeUtils.dp2px(0.5F);

        int dp5 = SizeUtils.dp2px(5);
        int dp10 = SizeUtils.dp2px(10);
        int dp16 = SizeUtils.dp2px(16);
        int dp18 = SizeUtils.dp2px(18);
        int dp50 = SizeUtils.dp2px(50);
        int dp56 = SizeUtils.dp2px(56);

        int sp17 = SizeUtils.sp2px(17);

        /**
         * Reused on every draw so drawing does not allocate.
         */
        Rect outBounds = new Rect();
        Paint paint = new Paint();
        Rect bounds = new Rect();

        public IDCenter() {
            paint.setAntiAlias(true);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // Paired with restore at the end so the decoration leaves the canvas state unchanged.
            c.save();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = parent.getChildAt(i);
                // These bounds include the offsets from getItemOffsets, so the white rectangle
                // also covers the gaps and title areas.
                parent.getDecoratedBoundsWithMargins(childAt, outBounds);

                RecyclerView.ViewHolder viewHolder = parent.findContainingViewHolder(childAt);
                int childAdapterPosition = parent.getChildAdapterPosition(childAt);

                if (viewHolder instanceof VHHeader) {
                    //绘制头部颜色
                    paint.setColor(Color.WHITE);
                    c.drawRect(outBounds, paint);
                } else if (viewHolder instanceof VHHouse) {
                    paint.setColor(Color.WHITE);
                    c.drawRect(outBounds, paint);

                    //绘制分隔
                    paint.setColor(0xffe6e6e6);
                    // A 0.5dp line on the row's bottom edge, running from x = 16dp to 16dp before
                    // the right edge.
                    c.drawRect(dp16, outBounds.bottom - dividerHeight, outBounds.right - dp16, outBounds.bottom, paint);

                    // Position 1 is the first house, whose top offset is 56dp. The baseline at top
                    // + (56dp + textHeight) / 2 centres the text within that 56dp band.
                    if (1 == childAdapterPosition) {
                        //绘制左侧文字
                        paint.setColor(0xff0c203d);
                        paint.setTextSize(sp17);

                        String text = "在售房源";
                        paint.getTextBounds(text, 0, text.length(), bounds);

                        c.drawText(text, outBounds.left + dp16, outBounds.top + (dp56 + bounds.height()) / 2F, paint);
                    }
                } else {
                    paint.setColor(Color.WHITE);
                    c.drawRect(outBounds, paint);

                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter instanceof CenterAdapter) {
                        List<HouseBean> houseDataSet = ((CenterAdapter) adapter).houseDataSet;

                        //绘制左侧圈子文字
                        if (childAdapterPosition - 1 - houseDataSet.size() == 0) {
                            paint.setColor(0xff0c203d);
                            paint.setTextSize(sp17);

                            String text = "圈子内容";
                            paint.getTextBounds(text, 0, text.length(), bounds);

                            c.drawText(text, outBounds.left + dp16, outBounds.top + (dp50 + bounds.height()) / 2F, paint);
                        }
                    }
                }
            }

            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Sets the margins that onDraw paints over. The header gets none.
            RecyclerView.ViewHolder viewHolder = parent.findContainingViewHolder(view);
            if (viewHolder instanceof VHHeader) {
                outRect.set(0, 0, 0, 0);
            } else if (viewHolder instanceof VHHouse) {
                if (1 == parent.getChildAdapterPosition(view)) {
                    // The first house gets 56dp on top for the section title drawn by onDraw, and
                    // the others get 18dp.
                    outRect.set(dp16, dp56, dp16, dp18);
                } else {
                    outRect.set(dp16, dp18, dp16, dp18);
                }
            } else {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                    int spanCount = staggeredGridLayoutManager.getSpanCount();

                    int viewPosition = staggeredGridLayoutManager.getPosition(view);

                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

                        // In a two-column grid, the left column gets 16dp outside and 5dp inside,
                        // and the right column the reverse. This gives a 10dp gutter and matching
                        // page margins. Other span indexes keep the horizontal offsets from super.
                        int spanIndex = params.getSpanIndex() % spanCount;

                        if (spanIndex == 0) {
                            outRect.left = dp16;
                            outRect.right = dp5;
                        } else if (1 == spanIndex) {
                            outRect.left = dp5;
                            outRect.right = dp16;
                        }
                    }

                    outRect.top = dp5;
                    outRect.bottom = dp5;

                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter instanceof CenterAdapter) {
                        List<HouseBean> houseDataSet = ((CenterAdapter) adapter).houseDataSet;

                        // The first two posts form the first row of a two-column grid, so both get
                        // 56dp on top to leave room for the posts title. With 3 houses, these are
                        // positions 4 and 5.
                        if ((viewPosition - 1 - houseDataSet.size()) == 0
                                || (1 == viewPosition - 1 - houseDataSet.size())) {
                            outRect.top = dp56;
                        }
                    }
                }
            }
        }
    }

    /**
     * Header row showing avatar, verified badge, name, introduction, id, follower count, and the
     * chat and follow buttons.
     */
    static class VHHeader extends RecyclerView.ViewHolder {
        public static VHHeader create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_personal_center_header, parent, false);
            return new VHHeader(view);
        }

        private final ImageView iv_avatar;
        private final ImageView iv_v_state;

        private final TextView tv_name;
        private final TextView tv_describe;
        private final TextView tv_ip;
        private final TextView tv_info;

        public final TextView tv_chat;
        public final TextView tv_follow;

        private String userId;

        public VHHeader(@NonNull View itemView) {
            super(itemView);

            // When inflated into a staggered grid, the header is made full-span so it sits alone
            // across all columns.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }

            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_v_state = itemView.findViewById(R.id.iv_v_state);

            tv_chat = itemView.findViewById(R.id.tv_chat);
            tv_follow = itemView.findViewById(R.id.tv_follow);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_ip = itemView.findViewById(R.id.tv_ip);
            tv_info = itemView.findViewById(R.id.tv_info);

            // Outlined rounded backgrounds: teal for chat and grey for follow.
            tv_chat.setBackground(new GradientDrawable() {
                {
                    setCornerRadius(SizeUtils.dp2px(5f));
                    setStroke(SizeUtils.dp2px(0.5F), 0xff00c7c4);
                }
            });
            tv_follow.setBackground(new GradientDrawable() {
                {
                    setCornerRadius(SizeUtils.dp2px(5f));
                    setStroke(SizeUtils.dp2px(0.5F), 0xff999999);
                }
            });

            // Hidden until bindTo gets data, so they cannot be clicked before the bean they act on
            // exists.
            tv_chat.setVisibility(View.GONE);
            tv_follow.setVisibility(View.GONE);

            String userId = LoginHelper.getUserId();
            // Captured once per holder. Replacing null with an empty string lets bindTo call
            // equals without a null check.
            this.userId = userId != null ? userId : "";
        }

        public void bindTo(SocialUserBean item) {
            if (item == null) {
                return;
            }

            Glide.with(iv_avatar)
                    .load(item.imageUrl)
                    .circleCrop()
                    .into(iv_avatar);

            // The badge shows only when vstate is "1".
            iv_v_state.setVisibility("1".equals(item.vstate) ? View.VISIBLE : View.GONE);

            tv_name.setText(item.nickName);
            tv_describe.setText(item.introduction);
            tv_ip.setText("ID:" + item.userIp);
            tv_info.setText(item.focusNum + "人关注");
            // relationType "1" or "2" shows the followed text, and anything else shows the follow
            // text. onClick reads this text back to choose the action.
            if ("1".equals(item.relationType)
                    || "2".equals(item.relationType)) {
                tv_follow.setText("已关注");
            } else {
                tv_follow.setText("关注");
            }

            // Both buttons are hidden when the profile belongs to the logged-in user.
            if (userId.equals(item.userId)) {
                tv_chat.setVisibility(View.GONE);
                tv_follow.setVisibility(View.GONE);
            } else {
                tv_chat.setVisibility(View.VISIBLE);
                tv_follow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the three data sets that the fragment's observers replace and that IDCenter reads to
     * locate section starts. Row order is header, houses, then posts.
     */
    static class CenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        SocialUserBean socialUserBean;
        List<HouseBean> houseDataSet = new ArrayList<>();
        List<SquareListBean.Square> squareDataSet = new ArrayList<>();

        final View.OnClickListener listener;

        public CenterAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (VIEW_TYPE_HEADER == viewType) {
                VHHeader header = VHHeader.create(parent);
                // Only the header buttons and house rows get the fragment's listener. Post rows
                // are created without it.
                header.tv_follow.setOnClickListener(this.listener);
                header.tv_chat.setOnClickListener(this.listener);
                return header;
            } else if (VIEW_TYPE_HOUSE == viewType) {
                VHHouse house = VHHouse.create(parent);
                house.itemView.setOnClickListener(this.listener);
                return house;
            } else if (VIEW_TYPE_VIDEO == viewType) {
                return VHVideo.create(parent);
            } else if (VIEW_TYPE_IMAGE == viewType) {
                return VHImage.create(parent);
            } else if (VIEW_TYPE_TEXT == viewType) {
                return VHText.create(parent);
            }

            // Reached for type 0 from super.getItemViewType, or for any other unknown type.
            return VHOther.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            if (VIEW_TYPE_HEADER == itemViewType) {
                ((VHHeader) holder).bindTo(socialUserBean);
            } else if (VIEW_TYPE_HOUSE == itemViewType) {
                // position - 1 skips the header. Full span is set at bind time so each house takes
                // a whole grid row.
                HouseBean innerData = houseDataSet.get(position - 1);

                VHHouse houseHolder = (VHHouse) holder;

                ViewGroup.LayoutParams layoutParams = houseHolder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }

                houseHolder.bindTo(innerData);
            } else {
                // Skips the header and all houses. With 2 houses, position 3 maps to
                // squareDataSet[0].
                SquareListBean.Square square = squareDataSet.get(position - 1 - houseDataSet.size());

                if (VIEW_TYPE_VIDEO == itemViewType) {
                    ((VHVideo) holder).bindTo(square);
                } else if (VIEW_TYPE_IMAGE == itemViewType) {
                    ((VHImage) holder).bindTo(square);
                } else if (VIEW_TYPE_TEXT == itemViewType) {
                    ((VHText) holder).bindTo(square);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Always at least 1, so the header row exists before any data arrives.
            return 1 + houseDataSet.size() + squareDataSet.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else if (position < houseDataSet.size() + 1) {
                return VIEW_TYPE_HOUSE;
            } else {
                if (position < getItemCount()) {
                    // Post type "0" is video, "1" is image, and any other value, including null,
                    // is text.
                    String type = squareDataSet.get(position - 1 - houseDataSet.size()).type;
                    if ("0".equals(type)) {
                        return VIEW_TYPE_VIDEO;
                    } else if ("1".equals(type)) {
                        return VIEW_TYPE_IMAGE;
                    }
                    return VIEW_TYPE_TEXT;
                }
                // Only reached for positions past the end. super returns 0, which
                // onCreateViewHolder maps to VHOther.
                return super.getItemViewType(position);
            }
        }
    }
}
