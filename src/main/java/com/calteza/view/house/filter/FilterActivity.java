/*
 * Hosts a house-list screen for one city and, optionally, one community, with five filter tabs
 * (district, price, type, more, sort) above a result list. Selecting a tab swaps that tab's
 * fragment into the overlay container. Reselecting the same tab toggles the overlay. Each
 * fragment's confirm button calls back into one of the searchBy methods. Those methods update the
 * single shared SearchHouseBody, re-run the search through the activity-scoped HouseViewModel and
 * hide the overlay. The observed SearchHouseBean then refills the adapter with a community header
 * row followed by the house rows.
 */
package com.calteza.view.house.filter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.model.bean.request.SearchHouseBody;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.SearchHouseBean;
import com.calteza.view.R;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.view.house.VHHouse;
import com.calteza.view.house.search.SearchActivity;
import com.calteza.viewmodel.HouseViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 房源筛选页面（区域、价格、房型、更多、排序）
public class FilterActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * One instance per tab, built once per activity. Index i serves tab i, so this order must
     * match the names array in setup. The same instances are re-added each time a tab is shown, so
     * they keep their input state between openings.
     */
    private List<? extends Fragment> fragments =
            Arrays.asList(DistrictFragment.newInstance(),
                          PriceFragment.newInstance(),
                          TypeFragment.newInstance(),
                          MoreFragment.newInstance(),
                          SortFragment.newInstance()
            );

    /**
     * Both ids go into extras that onCreate reads back. communityId may be null, and a null value
     * changes what the search bar does in onClick.
     */
    public static void start(Context context, String cityId, String communityId) {
        Intent intent = new Intent(context, FilterActivity.class);
        // NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP drops any activities
        // above an existing instance of it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("city_id", cityId);
        intent.putExtra("community_id", communityId);
        context.startActivity(intent);
    }

    private View search_bar;
    private TabLayout tab_layout;
    private RecyclerView recycler_view;
    private View container;

    private FilterAdapter filterAdapter;

    private String cityId;
    private String communityId;

    private HouseViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        cityId = intent.getStringExtra("city_id");
        communityId = intent.getStringExtra("community_id");

        setContentView(R.layout.activity_filter);

        search_bar = findViewById(R.id.search_bar);
        tab_layout = findViewById(R.id.tab_layout);
        recycler_view = findViewById(R.id.recycler_view);
        container = findViewById(R.id.container);

        search_bar.setOnClickListener(this);

        setup(tab_layout);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the fragments list directly. Replace swaps out
                // whichever filter panel was shown before, so there is no need to remove it in
                // onTabUnselected.
                int position = tab.getPosition();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, fragments.get(position))
                        .commit();
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A second tap on the current tab closes the panel if it is open and reopens it if
                // it is closed.
                if ( View.VISIBLE == container.getVisibility() ) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .remove(fragments.get(position))
                            .commit();
                    container.setVisibility(View.GONE);
                } else {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, fragments.get(position))
                            .commit();
                    container.setVisibility(View.VISIBLE);
                }
            }

            // Nothing to do here, because onTabSelected for the new tab already replaces the
            // fragment.
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
        });

        filterAdapter = new FilterAdapter();
        recycler_view.setAdapter(filterAdapter);
        recycler_view.addItemDecoration(new IDFilter());

        // The overlay starts hidden because setup adds every tab unselected, so no panel belongs
        // on screen until the first tap.
        container.setVisibility(View.GONE);

        // The view model is scoped to this activity, so the filter fragments that fetch it from
        // their activity get this same instance and its data.
        viewModel = new ViewModelProvider(this).get(HouseViewModel.class);
        viewModel.observeSearchHouse(this, new Observer<SearchHouseBean>() {
            @Override public void onChanged(SearchHouseBean houseBeans) {
                // An incomplete response is ignored, leaving the current list and header on
                // screen.
                if ( null == houseBeans || null == houseBeans.list || null == houseBeans.list.data )
                    return;

                // 更新小区信息
                filterAdapter.community = houseBeans.community;
                // 更新房源信息
                filterAdapter.dataSet.clear();
                // Each response replaces the whole list rather than appending. The header row is
                // kept outside dataSet.
                filterAdapter.dataSet.addAll(houseBeans.list.data);
                filterAdapter.notifyDataSetChanged();
            }
        });
        // 监听获取所有模块码数据的接口状态
        viewModel.observeGetRCacheAllCodeSetInfo(this);

        // 第一次进入
        body = new SearchHouseBody();
        body.pageNo = 1;
        // Page 1 with the largest int page size asks for every match in a single page. No further
        // pages are ever requested here.
        body.pageSize = Integer.MAX_VALUE;
        body.cityId = cityId;
        // The first search has no district restriction. searchByDistrict fills areaId later.
        body.areaId = null;
        body.communityId = communityId;
        // The initial search uses only city and community. Street and code-set loads follow and
        // feed the filter tabs through the shared view model.
        viewModel.searchHouse(body);
        viewModel.listStreet(cityId);
        // 获取搜索条件
        viewModel.getRCacheAllCodeSetInfo();

        // 筛选内容区域
        container.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Tapping the dimmed overlay outside a panel closes it and detaches the fragment of the
        // currently selected tab.
        if ( container == v ) {
            container.setVisibility(View.GONE);
            int position = tab_layout.getSelectedTabPosition();
            tab_layout.getTabAt(position);
            getSupportFragmentManager().beginTransaction().remove(fragments.get(position)).commit();
        } else if ( search_bar == v ) {
            // 如果 communityId == null 跳转到搜索页面
            if ( null == communityId ) {
                // Without a community id the bar first opens the search screen. In both cases this
                // screen then goes back.
                SearchActivity.start(v.getContext(), cityId);
            }
            // 回退上一页面
            onBackPressed();
        }
    }

    /**
     * Created in onCreate and mutated in place by every searchBy method. Each method overwrites
     * only its own fields, so criteria set earlier, such as sort or price, stay in force and
     * combine with later ones.
     */
    private SearchHouseBody body;
    /**
     * Requires onCreate to have built body. A null value clears the sort criterion.
     */
    public void searchBySort(String value) {
        body.sort = value;
        viewModel.searchHouse(body);
        container.setVisibility(View.GONE);
    }

    /**
     * Each list replaces the previous tag list for its category, so confirming with nothing
     * selected there sends whatever the filter view returns for an empty choice.
     */
    public void searchByMore(List<String> area,
                             List<String> orientation,
                             List<String> elevator,
                             List<String> decoration,
                             List<String> heating) {
        body.buildTag = area;
        body.towardTag = orientation;
        body.elevatorTag = elevator;
        body.decorateTag = decoration;
        body.heatingTag = heating;
        viewModel.searchHouse(body);
        container.setVisibility(View.GONE);
    }

    public void searchByType(List<String> bedTag, List<String> livingTag, List<String> toiletTag) {
        body.bedTag = bedTag;
        body.livingTag = livingTag;
        body.toiletTag = toiletTag;
        viewModel.searchHouse(body);
        container.setVisibility(View.GONE);
    }

    public void searchByPrice(String min, String max, List<String> priceTags) {
        body.minPrice = min;
        body.maxPrice = max;
        body.priceTag = priceTags;
        viewModel.searchHouse(body);
        container.setVisibility(View.GONE);
    }

    /**
     * Only areaId is written to the body. The second argument is not stored.
     */
    public void searchByDistrict(String areaId, String areaIds) {
        body.areaId = areaId;
        viewModel.searchHouse(body);
        container.setVisibility(View.GONE);
    }

    static void setup(TabLayout parent) {
        // The titles must stay in the same order as the fragments list, since tab position is used
        // as the fragment index.
        String[] names = new String[] {"区域", "价格", "房型", "更多", "排序"};
        TabLayout.Tab tab;
        TabHolder tabHolder;
        for (int i = 0; i < names.length; i++) {
            tab = parent.newTab();
            // tab 设置 item view
            tabHolder = TabHolder.create(tab);
            // The holder has already set the tab's custom view. The tab is then added at index i
            // with selected set to false, so no tab starts selected.
            tabHolder.setText(names[i]);
            // 添加到 tab layout
            parent.addTab(tab, i, false);
        }
    }

    static class TabHolder {
        private TextView tv_text;
        private ImageView iv_icon;

        public static TabHolder create(TabLayout.Tab tab) {
            return new TabHolder(tab);
        }

        public TabHolder(TabLayout.Tab tab) {
            tab.setCustomView(R.layout.tab_filter);
            View customView = tab.getCustomView();
            if ( null == customView ) return;
            Context context = customView.getContext();
            tv_text = customView.findViewById(R.id.tv_text);
            iv_icon = customView.findViewById(R.id.iv_icon);
            // A ColorStateList uses the first matching state set. The empty set matches every
            // state, so it must come after state_selected or the selected color would never apply.
            tv_text.setTextColor(new ColorStateList(
                    new int[][] {
                            new int[] {android.R.attr.state_selected},
                            new int[] {}
                    },
                    new int[] {0xff4a9da1, 0xff333333}
            ));
            // The anonymous subclass adds both states in its initializer. As with the text colors,
            // the selected arrow is listed first because the empty state would otherwise always
            // win.
            iv_icon.setImageDrawable(new StateListDrawable() {{
                addState(new int[]{android.R.attr.state_selected},
                        ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_filter_arrow_selected, null));
                addState(new int[] {},
                        ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_filter_arrow_default, null));
            }});

            // Stores the holder on the tab so later code can reach the tab's views from the tab
            // object.
            tab.setTag(this);
        }

        public void setText(CharSequence text) {
            tv_text.setText(text);
        }
    }

    /**
     * Decorates only house rows, and leaves the header row undecorated. The sizes are converted
     * once per instance: 16dp side inset, 18dp vertical gap and a 0.5dp divider.
     */
    static class IDFilter extends RecyclerView.ItemDecoration {
        int lr = SizeUtils.dp2px(16f);
        int tb = SizeUtils.dp2px(18f);
        int d  = SizeUtils.dp2px(0.5f);

        Rect outBounds = new Rect();

        Paint paint = new Paint();

        @Override public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            c.save();
            for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.findContainingViewHolder(child);
                if ( holder instanceof VHHouse ) {
                    // The bounds include the offsets from getItemOffsets, so the white fill also
                    // covers each row's 16dp and 18dp margins.
                    parent.getDecoratedBoundsWithMargins(child, outBounds);

                    paint.setColor(0xffffffff);
                    c.drawRect(outBounds, paint);

                    paint.setColor(0xffe6e6e6);
                    // Draws the divider in the last 0.5dp of the decorated bottom, starting 16dp
                    // from the left and ending 16dp short of the right edge.
                    c.drawRect(lr, outBounds.bottom - d, outBounds.right - lr, outBounds.bottom, paint);
                }
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            RecyclerView.ViewHolder viewHolder = parent.findContainingViewHolder(view);
            if ( viewHolder instanceof VHHouse ) {
                // Each house row gets 16dp on both sides and 18dp above and below. Adjacent rows
                // are therefore 36dp apart.
                outRect.set(lr, tb, lr, tb);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * Any value other than the default type 0 returned by super.getItemViewType works, so the
     * header can be told apart from house rows.
     */
    static final int VIEW_TYPE_HEADER = 0x0400;

    static class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        SearchHouseBean.Community community;
        /**
         * Holds house rows only. Adapter position p maps to dataSet index p - 1 because position 0
         * is the header.
         */
        List<HouseBean> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if ( VIEW_TYPE_HEADER == viewType ) {
                return VHHeader.create(parent);
            } else {
                VHHouse vhHouse = VHHouse.create(parent);
                // item view 点击事件
                vhHouse.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Example: a tap on adapter position 3 opens dataSet.get(2). NO_POSITION
                        // means the row is being removed or rebound, so the tap is ignored.
                        int position = vhHouse.getBindingAdapterPosition();
                        if ( RecyclerView.NO_POSITION == position )
                            return;
                        HouseDetailsActivity.start(v.getContext(), dataSet.get(position - 1).houseId);
                    }
                });
                return vhHouse;
            }
        }

        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if ( VIEW_TYPE_HEADER == viewType ) {
                ((VHHeader)holder).bindTo(community);
            } else {
                HouseBean item = dataSet.get(position - 1);
                ((VHHouse)holder).bindTo(item);
            }
        }

        @Override public int getItemCount() {
            // The header row is always counted, so the list shows one row even when no houses
            // match.
            return dataSet.size() + 1;
        }

        @Override public int getItemViewType(int position) {
            if ( 0 == position ) {
                return VIEW_TYPE_HEADER;
            } else {
                // The base adapter returns 0 for every position, so all non-header rows share a
                // single type.
                return super.getItemViewType(position);
            }
        }
    }

    static class VHHeader extends RecyclerView.ViewHolder {
        private final TextView tv_community_name;
        private final TextView tv_district;
        private final TextView tv_on_sale_num;
        private final TextView tv_unit_price;

        public static VHHeader create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_header, parent, false);
            return new VHHeader(view);
        }

        public VHHeader(View itemView) {
            super(itemView);

            tv_community_name = itemView.findViewById(R.id.tv_community_name);
            tv_district = itemView.findViewById(R.id.tv_district);
            tv_on_sale_num = itemView.findViewById(R.id.tv_on_sale_num);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
        }

        public void bindTo(SearchHouseBean.Community community) {
            // Without community data the header keeps whatever text it last showed.
            if ( null == community ) return;
            tv_community_name.setText(community.communityName);
            tv_district.setText(community.countyName);
            tv_on_sale_num.setText(community.total + "套在售");
            tv_unit_price.setText(community.unitPrice + "/㎡");
            // INVISIBLE keeps the layout space. A null unitPrice would produce the text null/㎡,
            // but TextUtils.isEmpty treats null as empty, so that text is hidden.
            tv_unit_price.setVisibility(TextUtils.isEmpty(community.unitPrice) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
