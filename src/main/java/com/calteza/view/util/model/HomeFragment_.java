/*
 * Builds a home screen with a search bar, a banner, an icon grid, an ad image and two custom tabs
 * kept in step with a ViewPager2. onViewCreated finds the views and wires the widgets, and
 * onActivityCreated registers HomeViewModel observers that fill them and then starts the three
 * requests. The observers write into the banner, grid adapter and ad image fields, so they depend
 * on onViewCreated having run first, which the fragment lifecycle ensures. Tabs and pages follow
 * each other in both directions through a tab listener and a page callback.
 */
package com.calteza.view.util.model;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.calteza.storage.LoginHelper;
import com.calteza.view.R;
import com.calteza.view.house.HouseDetailBannerAdapter;
import com.calteza.view.house.search.SearchActivity;
import com.calteza.viewmodel.HomeViewModel;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeFragment_ extends Fragment {
    /**
     * These three are fields because observers registered later in onActivityCreated write into
     * them.
     */
    private ImageView iv_ad;
    private Banner<HouseInfoBannerBean,HouseDetailBannerAdapter> banner;
    private HomeGridAdapter homeGridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        banner = view.findViewById(R.id.banner);

        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);

        TabLayout tab_layout = view.findViewById(R.id.tab_layout);
        ViewPager2 view_pager2 = view.findViewById(R.id.view_pager2);

        View search_bar = view.findViewById(R.id.search_bar);

        iv_ad = getView().findViewById(R.id.iv_ad);

        search_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(v.getContext(),"110000");
            }
        });

        recycler_view.setAdapter(homeGridAdapter = new HomeGridAdapter());

        // The loop adds one tab per label, each at index i, so tab order matches array order.
        String[] tabItems = {"猜您喜欢", "七日上新"};
        for (int i = 0; i < tabItems.length; i++) {
            TabLayout.Tab tab = tab_layout.newTab();
            tab.setCustomView(R.layout.tab_home);

            View customView = tab.getCustomView();

            TextView tv_text = customView.findViewById(R.id.tv_text);
            ImageView iv_indicator = customView.findViewById(R.id.iv_indicator);
            tv_text.setText(tabItems[i]);
            // A ColorStateList picks the first state set that matches. Selected tabs get
            // 0xff333333, and the empty set after it matches every other state with 0xff767676.
            // Putting the empty set first would make it match selected tabs too.
            tv_text.setTextColor(new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            }, new int[]{
                    0xff333333,
                    0xff767676
            }));
            // The anonymous subclass adds its states in an instance initializer: the rounded shape
            // when selected, otherwise a fully transparent colour. The catch-all entry comes last
            // for the same first-match reason as the text colours.
            iv_indicator.setImageDrawable(new StateListDrawable() {
                {
                    Resources res = getContext().getResources();
                    addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(res, R.drawable.shape_corners_2, null));
                    addState(new int[]{}, new ColorDrawable(0x00000000));
                }
            });

            // Tabs are added unselected. The selection listener is registered only after the loop,
            // so adding tabs triggers no page change.
            tab_layout.addTab(tab, i, false);
        }

        view_pager2.setCurrentItem(0, false);

        // A tab selection moves the pager, and the page callback below selects the matching tab.
        // The sync does not loop: selecting the current tab only reaches the empty
        // onTabReselected, and setting the current page again does not fire onPageSelected.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                view_pager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        view_pager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This keeps the tab strip right when the user swipes pages instead of tapping
                // tabs.
                tab_layout.selectTab(tab_layout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String userId = LoginHelper.getUserId();
        boolean is_not_login_state = TextUtils.isEmpty(userId);

        HomeViewModel model = new ViewModelProvider(this).get(HomeViewModel.class);
        model.observeListActivity(this, new Observer<List<HouseInfoBannerBean>>() {
            @Override
            public void onChanged(List<HouseInfoBannerBean> banner1) {
                // The emitted list is copied into a new ArrayList before it goes to the adapter,
                // so the adapter holds its own list.
                HouseDetailBannerAdapter houseDetailBannerAdapter = new HouseDetailBannerAdapter(new ArrayList<>(banner1));
                // Each emission builds a new adapter and sets the lifecycle observer, circle
                // indicator and click listener again on the same banner.
                banner.setAdapter(houseDetailBannerAdapter).addBannerLifecycleObserver(HomeFragment_.this).setIndicator(new CircleIndicator(getContext()))
                        .setOnBannerListener(new OnBannerListener<HouseInfoBannerBean>() {
                            @Override
                            public void OnBannerClick(HouseInfoBannerBean bean, int position) {
                                // A banner tap only shows the item's linkUrl as a short toast.
                                ToastUtils.showShort(bean.linkUrl);
                            }
                        });
            }
        });
        model.observeListIcon(this, new Observer<List<HomeBean.Grid>>() {
            @Override
            public void onChanged(List<HomeBean.Grid> data) {
                // Each emission replaces the grid's whole contents.
                homeGridAdapter.updateDataSet(data);
            }
        });
        model.observeListPropaganda(this, new Observer<HomeBean.AD>() {
            @Override
            public void onChanged(HomeBean.AD data) {
                // Each new ad value loads its imageUrl into the ad view with Glide.
                Glide.with(iv_ad).load(data.imageUrl).into(iv_ad);
            }
        });

        model.listActivity();
        model.listIcon();
        model.requestAD();
    }

}
