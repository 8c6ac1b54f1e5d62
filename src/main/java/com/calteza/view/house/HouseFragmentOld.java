/*
 * Shows a house listing: a RecyclerView whose first row is a banner header with filter tabs,
 * followed by one row per house, under a search bar and a second, pinned copy of the filter tabs.
 * The arguments fix the city and community in one shared search body. Each filter callback edits
 * that body and resends the whole search through an activity-scoped HouseViewModel, whose
 * observers refill the adapter. scrollY and bannerHeight decide when the pinned tabs appear.
 * Tapping a header tab scrolls to that point and then selects the matching pinned tab, which opens
 * the filter fragment.
 */
package com.calteza.view.house;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.model.bean.request.SearchHouseBody;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.SearchHouseBean;
import com.calteza.view.R;
import com.calteza.view.house.filter.DistrictFragment;
import com.calteza.view.house.filter.MoreFragment;
import com.calteza.view.house.filter.PriceFragment;
import com.calteza.view.house.filter.SortFragment;
import com.calteza.view.house.filter.TypeFragment;
import com.calteza.view.house.search.SearchActivity;
import com.calteza.viewmodel.HouseViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HouseFragmentOld extends Fragment implements View.OnClickListener {

    // View type for adapter position 0 only; it must differ from the default type 0 that
    // getItemViewType gives every house row.
    static final private int VIEW_TYPE_HEADER = 1;

    private HouseViewModel viewModel;
    private String cityId;
    private String communityId;
    // One search request is reused for every query, and each searchBy method overwrites only its
    // own fields. So filters chosen in different tabs add up until one is changed again.
    private SearchHouseBody body;

    private RecyclerView recycler_view;
    private HouseAdapter houseAdapter;
    // Sum of all vertical scroll deltas, in pixels, since the list was last moved back to the top.
    private int scrollY;
    // Height of the header banner, read on the first scroll where the header row has a holder; it
    // stays 0 until then.
    private int bannerHeight;

    private View tv_help_me_find;
    private ViewGroup filter_container;
    private View search_bar;
    private TabLayout tab_layout;

    // The ids travel in the arguments Bundle so they survive fragment recreation; onCreate reads
    // them back under the same keys.
    public static HouseFragmentOld newInstance(String cityId, String communityId) {
        Bundle args = new Bundle();
        args.putString("city_id", cityId);
        args.putString("community_id", communityId);
        HouseFragmentOld fragment = new HouseFragmentOld();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        cityId = arguments.getString("city_id");
        communityId = arguments.getString("community_id");
        body = new SearchHouseBody();
        // Page 1 with a page size of Integer.MAX_VALUE asks for the whole result as a single page;
        // no later page is ever requested.
        body.pageNo = 1;
        body.pageSize = Integer.MAX_VALUE;
        body.cityId = cityId;
        // No area at first; searchByDistrict sets areaId and also replaces the communityId taken
        // from the arguments.
        body.areaId = null;
        body.communityId = communityId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_house, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = view.findViewById(R.id.recycler_view);
        search_bar = view.findViewById(R.id.search_bar);
        tab_layout = view.findViewById(R.id.tab_layout);
        filter_container = view.findViewById(R.id.filter_container);
        tv_help_me_find = view.findViewById(R.id.tv_help_me_find);

        // Header tabs never open a filter themselves. Both a new selection and a reselection go
        // through ghostTab, which hands off to the pinned tabs.
        HouseAdapter adapter = houseAdapter = new HouseAdapter(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ghostTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ghostTab(tab);
            }
        });
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new IDHouse());
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                // The header row only has a holder while it is laid out, so the height is captured
                // on the first scroll where it is present.
                if (0 == bannerHeight) {//第一次滚动的时候
                    HouseHeaderHolder headerHolder = (HouseHeaderHolder) recyclerView.findViewHolderForAdapterPosition(0);
                    if (null != headerHolder) {
                        bannerHeight = headerHolder.banner_container.getHeight();
                    }
                }
                // The pinned tabs appear once the banner has scrolled up under the search bar.
                // With a 600 px banner and a 120 px search bar the limit is 480: a scrollY of 479
                // keeps the tabs hidden, and 480 shows them and paints the search bar.
                int limit = bannerHeight - search_bar.getHeight();
                if (scrollY >= limit) {
                    tab_layout.setVisibility(View.VISIBLE);
                    search_bar.setBackgroundColor(-986896);
                } else {
                    tab_layout.setVisibility(View.GONE);
                    search_bar.setBackgroundColor(0x00000000);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The order must match the tab titles added by setup, because a tab's position is used as
        // the index into this list.
        final List<Fragment> fragments = Arrays.asList(
                DistrictFragment.newInstance(),
                PriceFragment.newInstance(),
                TypeFragment.newInstance(),
                MoreFragment.newInstance(),
                SortFragment.newInstance());
        // The five tabs are added unselected, so the first tap on any of them fires onTabSelected
        // rather than onTabReselected.
        setup(tab_layout);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Using replace rather than add keeps at most one filter fragment in the
                // container.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.filter_container, fragments.get(position))
                        .commit();
                filter_container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the open tab again toggles the panel. 0 is View.VISIBLE, so a visible
                // panel is hidden and a hidden one is shown.
                int visibility = filter_container.getVisibility();
                filter_container.setVisibility(0 == visibility ? View.GONE : View.VISIBLE);
            }
        });
        // The panel stays hidden until a pinned tab is selected.
        filter_container.setVisibility(View.GONE);

        filter_container.setOnClickListener(this);
        search_bar.setOnClickListener(this);
        tv_help_me_find.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // The model is scoped to the activity, so any fragment of the same activity that asks for
        // HouseViewModel gets this same instance.
        HouseViewModel viewModel = this.viewModel = new ViewModelProvider(activity).get(HouseViewModel.class);
        viewModel.observeValidList(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> data) {
                if (null == data) return;
                houseAdapter.bannerData = data;
                // Only position 0 holds the banner, so refreshing that one row is enough.
                houseAdapter.notifyItemChanged(0);
            }
        });
        viewModel.observeSearchHouse(this, new Observer<SearchHouseBean>() {
            @Override
            public void onChanged(SearchHouseBean data) {
                if (null == data) {
                    return;
                }
                SearchHouseBean.HouseList list = data.list;
                // A response missing either list level leaves the current rows on screen
                // unchanged.
                if (null == list) return;
                List<HouseBean> dataList = list.data;
                if (null == dataList) return;
                houseAdapter.dataSet.clear();
                houseAdapter.dataSet.addAll(dataList);
                houseAdapter.notifyDataSetChanged();
                recycler_view.scrollToPosition(0);
                // scrollY is reset because the list is moved back to the top above. A
                // stale value would mis-time when the pinned tabs show.
                scrollY = 0;
            }
        });
        // Initial loads: banner data, the first house search with the body built in onCreate,
        // streets for the city, and the cached code sets.
        viewModel.validList();
        viewModel.searchHouse(body);
        viewModel.listStreet(cityId);
        viewModel.observeGetRCacheAllCodeSetInfo(this);
        viewModel.getRCacheAllCodeSetInfo();
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // A tap that reaches the container itself closes the panel without changing the search.
        if (filter_container == v) {/**点击了 筛选条件容器*/
            filter_container.setVisibility(View.GONE);

        } else if (search_bar == v) {
            SearchActivity.start(context, cityId);

        } else if (this.tv_help_me_find == v) {
            HelpMeFindHouseFragment.start(context);
        }
    }

    // Each searchBy method is a callback for one filter: it stores that filter's choices in body,
    // resends the full body and closes the panel.
    public void searchBySort(String orderField) {
        body.sort = orderField;
        this.viewModel.searchHouse(body);
        filter_container.setVisibility(View.GONE);
    }

    public void searchByMore(List<String> buildTag, List<String> towardTag, List<String> elevatorTag, List<String> decorateTag, List<String> heatingTag) {
        body.buildTag = buildTag;
        body.towardTag = towardTag;
        body.elevatorTag = elevatorTag;
        body.decorateTag = decorateTag;
        body.heatingTag = heatingTag;
        viewModel.searchHouse(body);
        filter_container.setVisibility(View.GONE);
    }

    public void searchByType(List<String> bedTag, List<String> livingTag, List<String> toilet) {
        body.bedTag = bedTag;
        body.livingTag = livingTag;
        body.toiletTag = toilet;
        viewModel.searchHouse(body);
        filter_container.setVisibility(View.GONE);
    }

    public void searchByPrice(String minPrice, String maxPrice, List<String> priceTagIdList) {
        body.minPrice = minPrice;
        body.maxPrice = maxPrice;
        body.priceTag = priceTagIdList;
        viewModel.searchHouse(body);
        filter_container.setVisibility(View.GONE);
    }

    // A district choice replaces the communityId given in the arguments, so passing null here
    // searches without a community.
    public void searchByDistrict(String areaId, String communityId) {
        body.areaId = areaId;
        body.communityId = communityId;
        viewModel.searchHouse(body);
        filter_container.setVisibility(View.GONE);
    }

    // Row 0 is the banner header and rows 1 to n are houses, so every house index is the adapter
    // position minus one.
    static class HouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<HouseBean> dataSet = new ArrayList<>();
        List<BannerBean> bannerData;
        TabLayout.OnTabSelectedListener listener;

        public HouseAdapter(TabLayout.OnTabSelectedListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (VIEW_TYPE_HEADER == viewType) {
                return HouseHeaderHolder.create(parent);

            } else {
                VHHouse vhHouse = VHHouse.create(parent);
                vhHouse.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, so it
                        // still matches after the list changes. NO_POSITION means the row
                        // currently has no position, and the click is ignored.
                        int adapterPosition = vhHouse.getBindingAdapterPosition();
                        if (RecyclerView.NO_POSITION == adapterPosition) return;
                        // Shift past the header: adapter position 3 is dataSet index 2.
                        HouseBean bean = dataSet.get(adapterPosition - 1);
                        HouseDetailsActivity.start(v.getContext(), bean.houseId);
                    }
                });
                return vhHouse;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (VIEW_TYPE_HEADER == getItemViewType(position)) {
                HouseHeaderHolder vh = (HouseHeaderHolder) holder;
                // The header tabs stay hidden until banner data has arrived.
                if (null != bannerData) {
                    vh.tabLayout.setVisibility(View.VISIBLE);
                    vh.bindTo(bannerData);
                } else {
                    vh.tabLayout.setVisibility(View.GONE);
                }
            } else {
                HouseBean bean = dataSet.get(position - 1);
                ((VHHouse) holder).bindTo(bean);
            }
        }

        @Override
        public int getItemCount() {
            // The extra item is the header, which is present even when there are no houses.
            return dataSet.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0 == position ? VIEW_TYPE_HEADER : super.getItemViewType(position);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // The fragment's listener is on the header tabs only while the header is attached, and
            // it is removed on detach. So each attach adds it once.
            if (VIEW_TYPE_HEADER == holder.getItemViewType()) {
                HouseHeaderHolder vh = (HouseHeaderHolder) holder;
                vh.tabLayout.addOnTabSelectedListener(listener);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (VIEW_TYPE_HEADER == holder.getItemViewType()) {
                HouseHeaderHolder vh = (HouseHeaderHolder) holder;
                vh.tabLayout.removeOnTabSelectedListener(listener);
            }
        }
    }

    // Holder for the header row: the banner area, whose height drives the scroll threshold, and
    // its own copy of the five filter tabs.
    static class HouseHeaderHolder extends RecyclerView.ViewHolder {

        private final ViewGroup banner_container;
        private final TabLayout tabLayout;

        public static HouseHeaderHolder create(ViewGroup parent) {
            @SuppressLint("InflateParams")
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_header, parent, false);
            return new HouseHeaderHolder(itemView);
        }

        public HouseHeaderHolder(@NonNull View itemView) {
            super(itemView);
            banner_container = itemView.findViewById(R.id.banner_container);
            tabLayout = itemView.findViewById(R.id.tab_layout);
            // The tabs are built once per holder here rather than on bind, so rebinding does not
            // add more tabs.
            setup(tabLayout);
        }

        public void bindTo(List<BannerBean> bannerData) {
            HouseBannerHelper.initBanner(banner_container, bannerData);
        }
    }

    // Used for both the header tabs and the pinned tabs, so both sets share the same positions.
    // Tab index i is also the index into the fragments list in onViewCreated.
    static void setup(TabLayout tabLayout) {
        String[] array = {"区域", "价格", "房型", "更多", "排序"};
        for (int i = 0, size = array.length; i < size; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TabHolder.create(tab).setText(array[i]);
            tabLayout.addTab(tab, i, false);
        }
    }

    private void ghostTab(TabLayout.Tab tab) {
        // Scrolls just far enough to bring scrollY to the pinned-tab threshold. With bannerHeight
        // 600, scrollY 100 and a 120 px search bar, it scrolls 380 and ends at 480. The 250 ms
        // delay gives that scroll time to run before the pinned tab at the same position is
        // selected.
        recycler_view.smoothScrollBy(0, bannerHeight - scrollY - search_bar.getHeight());
        tab_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tab_layout.selectTab(tab_layout.getTabAt(tab.getPosition()));
            }
        }, 250);
    }

    // Gives a tab a custom view from R.layout.tab_filter, whose text and arrow icon both follow
    // the tab's selected state.
    static class TabHolder {

        private TextView tv_text;
        private ImageView iv_icon;

        public static TabHolder create(TabLayout.Tab tab) {
            return new TabHolder(tab);
        }

        public TabHolder(TabLayout.Tab tab) {
            tab.setCustomView(R.layout.tab_filter);
            View customView = tab.getCustomView();
            // With no custom view there is nothing to style, and the fields stay null.
            if (null == customView) return;
            final Context context = customView.getContext();
            tv_text = customView.findViewById(R.id.tv_text);
            iv_icon = customView.findViewById(R.id.iv_icon);

            int selectedColor = 0xFF4A9DA1;
            int normalColor = 0xFF333333;
            // The selected state is listed first because the empty state set matches every state,
            // so it must come last.
            tv_text.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor}));
            iv_icon.setImageDrawable(new StateListDrawable() {
                {
                    addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_filter_arrow_selected, null));
                    addState(new int[]{}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_filter_arrow_default, null));
                }
            });

            // The holder is stored as the tab's tag so it can be reached again from the tab.
            tab.setTag(this);
        }

        public void setText(CharSequence text) {
            tv_text.setText(text);
        }
    }
}
