/*
 * Shows a home tab whose RecyclerView has a header row first (search bar, banner carousel,
 * headline ticker, four activity images, a square list), then house rows, then a footer row. The
 * fragment reads a city id from its arguments, builds the adapter in onViewCreated, then in
 * onActivityCreated observes five SelectedViewModel streams and triggers their loads. Each header
 * stream stores its data on the adapter and rebinds row 0, while the house stream replaces the
 * adapter's house list. House positions are shifted by one for the header, and the footer is
 * always the last position. Clicks on the headline area go through this fragment's onClick to the
 * parent HomeFragment.
 */
package com.calteza.view.home.selected;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.NewsBean;
import com.calteza.model.bean.response.SquareListBean;
import com.obvitra.house.app.MainActivity;
import com.calteza.view.R;
import com.calteza.view.home.HomeFragment;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.view.house.IDHouse;
import com.calteza.view.house.VHHouse;
import com.calteza.view.house.search.SearchActivity;
import com.calteza.viewmodel.SelectedViewModel;
import com.calteza.web.WebStarter;

import java.util.ArrayList;
import java.util.List;

public class SelectedFragment extends Fragment implements View.OnClickListener {

    /**
     * House rows get the default type 0 from super.getItemViewType, so these constants must stay
     * nonzero and distinct from each other.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    /**
     * onCreate reads the id back with requireArguments, which throws when no arguments bundle is
     * set, so the fragment must be built here or given the same "city_id" argument some other way.
     */
    public static SelectedFragment newInstance(String cityId) {
        Bundle args = new Bundle();
        args.putString("city_id", cityId);

        SelectedFragment fragment = new SelectedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String cityId;
    private RecyclerView recycler_view;
    private SelectedAdapter selectedAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取城市id
        cityId = requireArguments().getString("city_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selected, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化静态视图
        recycler_view = view.findViewById(R.id.recycler_view);

        // 设置适配器
        selectedAdapter = new SelectedAdapter(this);
        // onCreate has already run, so cityId is set here; the adapter keeps its own copy for the
        // search bar click.
        selectedAdapter.cityId = this.cityId;
        recycler_view.setAdapter(selectedAdapter);
        recycler_view.addItemDecoration(new IDHouse());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 获取Activity
        Activity activity = requireActivity();

        // 获取视图模型
        SelectedViewModel vm = new ViewModelProvider(this).get(SelectedViewModel.class);

        // todo 观察[banner]
        vm.observeBanner(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerBeans) {
                // A null list is stored as-is; bindToBanner skips null, so the carousel keeps
                // showing the previous banner.
                selectedAdapter.bannerData = bannerBeans;
                // Rebinds only the header row; onBindViewHolder then reruns all four header
                // binders with whatever data is currently stored.
                selectedAdapter.notifyItemChanged(0);
            }
        });

        // todo 观察[新闻]
        vm.observeNews(this, new Observer<NewsBean>() {
            @Override
            public void onChanged(NewsBean newsBean) {
                if (null == newsBean) {
                    return;
                }

                // A null or empty headline list is ignored, so any headlines already shown stay in
                // place.
                if (null == newsBean.data || newsBean.data.isEmpty()) {
                    return;
                }

                selectedAdapter.newsData = newsBean.data;
                selectedAdapter.notifyItemChanged(0);
            }
        });

        // todo 观察[活动]
        vm.observeActivity(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerBeans) {
                // Stored even when null or not of size four; bindToActivity loads images only for
                // exactly four entries.
                selectedAdapter.activityData = bannerBeans;
                selectedAdapter.notifyItemChanged(0);
            }
        });

        // todo 观察[广场]
        vm.observeSquare(this, new Observer<List<SquareListBean.Square>>() {
            @Override
            public void onChanged(List<SquareListBean.Square> squareList) {
                // Only null is ignored here; an empty list is stored and makes bindToSquare hide
                // the square group.
                if (null == squareList) {
                    return;
                }

                selectedAdapter.squareData = squareList;
                selectedAdapter.notifyItemChanged(0);
            }
        });

        // todo 观察[这样的房屋]
        vm.observeList7th(this, new Observer<HomeBean.List7th>() {
            @Override
            public void onChanged(HomeBean.List7th list7th) {
                if (null == list7th) {
                    return;
                }

                List<HouseBean> data = list7th.data;
                // A null or empty house list leaves the last non-empty list on screen.
                if (null == data || data.isEmpty()) {
                    return;
                }

                // Replaces the houses shown, so a repeated emission does not add them again.
                selectedAdapter.dataSet.clear();
                selectedAdapter.dataSet.addAll(data);
                // A full refresh is used because the item count and every house position can
                // change.
                selectedAdapter.notifyDataSetChanged();
            }
        });

        // 加载
        vm.banner();
        // The load calls come only after all five observers are registered above.
        vm.news();
        vm.activity();
        vm.square();
        vm.list7th();
    }

    @Override
    public void onClick(View v) {
        // Only the header's news layout is wired to this listener. The click reaches selectNews
        // only when the parent fragment is a HomeFragment; otherwise it does nothing.
        RecyclerView.ViewHolder holder = recycler_view.findContainingViewHolder(v);
        // 是头的点击资讯
        if (holder instanceof VHHeader) {
            // 是首页fragment
            if (getParentFragment() instanceof HomeFragment) {
                ((HomeFragment) getParentFragment()).selectNews();
            }
        }
    }

    /**
     * Positions map as: 0 is the header, 1..n are houses read from dataSet at position-1, and n+1
     * is the footer. With 3 houses the count is 5: header at 0, houses at 1 to 3 (dataSet 0 to 2),
     * footer at 4.
     */
    static class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The fragment itself; it is attached to the news area of each header holder this adapter
         * creates.
         */
        View.OnClickListener listener;
        private String cityId;

        public SelectedAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        /**
         * Holds houses only; the header and footer rows are not stored here, which is why every
         * lookup subtracts one.
         */
        List<HouseBean> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (VIEW_TYPE_HEADER == viewType) {
                VHHeader vhHeader = VHHeader.create(parent);
                vhHeader.newsHelper.layout_news.setOnClickListener(listener);

                // 搜索区域
                vhHeader.search_bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the adapter's cityId at click time, so a value set after the header
                        // is created is still picked up; if it was never set, null is passed.
                        SearchActivity.start(v.getContext(), cityId);
                    }
                });

                // 金银好
                vhHeader.iv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebStarter.startGoldenGood(v.getContext());
                    }
                });

                // 购房计算器
                vhHeader.iv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebStarter.startMortgageCalculation(v.getContext(), null);
                    }
                });

                // 购房资质查询
                vhHeader.iv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebStarter.startQualificationInquiry(v.getContext());
                    }
                });

                // 购房工具
                vhHeader.iv_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebStarter.startPurchaseTools(v.getContext());
                    }
                });

                return vhHeader;
            }

            if (VIEW_TYPE_FOOTER == viewType) {
                return VHFooter.create(parent);
            }

            VHHouse vhHouse = VHHouse.create(parent);

            // 选择房子
            vhHouse.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取适配器位置
                    final int bindingAdapterPosition = vhHouse.getBindingAdapterPosition();
                    // -1
                    if (-1 == bindingAdapterPosition) {
                        // Returning here keeps the lookup below from reaching dataSet with index
                        // -2.
                        return;
                    }

                    // 跳转详情
                    HouseDetailsActivity.start(v.getContext(), dataSet.get(bindingAdapterPosition - 1).houseId);
                }
            });

            return vhHouse;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The type is recomputed from the position; it matches the holder because both come
            // from getItemViewType.
            final int viewType = getItemViewType(position);
            if (VIEW_TYPE_HEADER == viewType) {
                VHHeader vhHeader = (VHHeader) holder;
                // All four header sections are rebound on every header change, including those
                // whose data did not change; each binder returns early on null.
                vhHeader.bindToBanner(bannerData);
                vhHeader.bindToNews(newsData);
                vhHeader.bindToActivity(activityData);
                vhHeader.bindToSquare(squareData);
                return;
            }

            if (VIEW_TYPE_FOOTER == viewType) {
                VHFooter vhFooter = (VHFooter) holder;
                return;
            }

            VHHouse vhHouse = (VHHouse) holder;

            // Example: position 1 reads dataSet.get(0), the first house.
            HouseBean bean = dataSet.get(position-1);
            vhHouse.bindTo(bean);
        }

        @Override
        public int getItemCount() {
            // Always two more than the house count, so with no houses the list still shows a
            // header and a footer (count 2).
            int result = dataSet.size();

            // 头
            result += 1;
            // 尾
            result += 1;

            return result;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0){
                return VIEW_TYPE_HEADER;
            }

            // Checked after the header test. With no houses, position 1 equals count-1, so it is
            // the footer and never reaches a house lookup.
            if (getItemCount() - 1 == position) {
                return VIEW_TYPE_FOOTER;
            }

            // The default type 0 marks a house row.
            return super.getItemViewType(position);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // The headline ticker is started and stopped only for the header row, so it pauses
            // while the header is scrolled out of view.
            final int viewType = holder.getItemViewType();
            if (VIEW_TYPE_HEADER == viewType) {
                ((VHHeader)holder).attachToWindow();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            final int viewType = holder.getItemViewType();
            if (VIEW_TYPE_HEADER == viewType) {
                ((VHHeader)holder).detachFromWindow();
            }
        }

        /**
         * Each stays null until its observer first fires; the header binders skip null, leaving
         * that section as it was.
         */
        List<BannerBean> bannerData;
        List<NewsBean.News> newsData;
        List<BannerBean> activityData;
        List<SquareListBean.Square> squareData;
    }

    // 头部
    static class VHHeader extends RecyclerView.ViewHolder {

        private View search_bar;
        private final SelectedBannerHelper bannerHelper;
        private final SelectedNewsHelper newsHelper;
        private final List<ImageView> activityViewList;
        private final Group group_square;
        private final SelectedSquareHelper squareHelper;

        /**
         * The root of item_selected_header must be a ConstraintLayout, because the constructor
         * casts itemView to one and the helpers add their views into it.
         */
        public static VHHeader create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_header, parent, false);
            return new VHHeader(itemView);
        }

        private final ImageView iv_1;
        private final ImageView iv_2;
        private final ImageView iv_3;
        private final ImageView iv_4;

        public VHHeader(@NonNull View itemView) {
            super(itemView);

            // 搜索区域
            search_bar = itemView.findViewById(R.id.search_bar);

            // 轮播图
            Flow flow_banner = itemView.findViewById(R.id.flow_banner);

            // 头条新闻
            Flow flow_news = itemView.findViewById(R.id.flow_news);

            // 活动
            final Flow flow_activity = itemView.findViewById(R.id.flow_activity);

            // 广场
            group_square = itemView.findViewById(R.id.group_square);

            // 圆角半径
            final int radius = SizeUtils.dp2px(5);

            // 背景
            GradientDrawable background = new GradientDrawable(){{
                // Light gray rounded fill behind the banner area, using the same 5dp radius as the
                // activity images.
                setColor(0xfff0f0f0);
                setCornerRadius(radius);
            }};
            // 设置背景
            flow_banner.setBackground(background);

            // 轮播图帮助器
            bannerHelper = new SelectedBannerHelper((ConstraintLayout) itemView, flow_banner);

            // 头条新闻帮助器
            newsHelper = new SelectedNewsHelper((ConstraintLayout) itemView, flow_news);

            // 活动四张图片
            activityViewList = new ArrayList<>();
            // 遍历引用
            for (int i : flow_activity.getReferencedIds()) {
                // The activity images are the views flow_activity references, taken in its
                // reference order. Each id must belong to an ImageView.
                ImageView imageView = itemView.findViewById(i);
                activityViewList.add(imageView);

                // 设置背景
                imageView.setBackground(new GradientDrawable(){{
                    setColor(0xfff0f0f0);
                    setCornerRadius(radius);
                }});
            }

            // 获取四个view
            iv_1 = activityViewList.get(0);
            // iv_1 to iv_4 follow the Flow's reference order. At least four references are needed,
            // or get(3) throws; the adapter attaches a different web page to each.
            iv_2 = activityViewList.get(1);
            iv_3 = activityViewList.get(2);
            iv_4 = activityViewList.get(3);

            RecyclerView rv_square = itemView.findViewById(R.id.rv_square);
            // The square list RecyclerView is handed to SelectedSquareHelper, which binds it in
            // bindToSquare.
            squareHelper = new SelectedSquareHelper(rv_square);
        }

        public void bindToBanner(List<BannerBean> list) {
            if (null == list) {
                return;
            }

            bannerHelper.bindTo(list);
        }

        public void bindToNews(List<NewsBean.News> list) {
            if (null == list) {
                return;
            }

            newsHelper.bindTo(list);
        }

        public void bindToActivity(List<BannerBean> list) {
            if (null == list) {
                return;
            }

            // Exactly four entries are required, matching the four image views; with three or five
            // entries nothing is loaded and the images keep their previous content.
            if (4 != list.size() || list.size() != activityViewList.size()) {
                return;
            }

            // 遍历activity imageview列表与url列表
            for (int i = 0; i < activityViewList.size(); i++) {
                ImageView imageView = activityViewList.get(i);
                BannerBean bannerBean = list.get(i);
                String httpUrl = bannerBean.httpUrl;

                // Entry i goes into image i, so the server order decides which image shows which
                // activity.
                Glide.with(imageView).load(httpUrl).into(imageView);
            }
        }

        public void bindToSquare(List<SquareListBean.Square> squareList) {
            // The group is hidden for null or empty data and shown otherwise, so visibility is set
            // before the null check below.
            group_square.setVisibility(null == squareList || squareList.isEmpty() ? View.GONE : View.VISIBLE);

            // An empty list still reaches the helper; only null skips binding.
            if (null == squareList) {
                return;
            }

            // todo 绑定数据
            squareHelper.bindTo(squareList);
        }

        /**
         * Starts the headline auto-scroll; called from the adapter when the header row enters the
         * window.
         */
        public void attachToWindow() {
            newsHelper.attachToWindow();
        }

        public void detachFromWindow() {
            newsHelper.detachFromWindow();
        }
    }

    // ViewHolder
    static class VHFooter extends RecyclerView.ViewHolder {

        private final TextView tv_more;

        public static VHFooter create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_footer, parent, false);
            return new VHFooter(itemView);
        }

        public VHFooter(@NonNull View itemView) {
            super(itemView);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_more.setBackground(new GradientDrawable() {
                {
                    setCornerRadius(SizeUtils.dp2px(5));
                    // Solid teal fill with 5dp rounded corners behind the "more" text.
                    setColor(0xff00c7c4);
                }
            });
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // The button works only when the view's context is a MainActivity; under any
                    // other host the click does nothing.
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).selectHouse();
                    }
                }
            });
        }

        public void bindTo(List<HouseBean> dataSet) {
            // Hides the "more" button when there are no houses and shows it otherwise; dataSet
            // must not be null.
            tv_more.setVisibility(dataSet.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

}
