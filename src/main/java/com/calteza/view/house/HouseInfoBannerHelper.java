/*
 * Splits house media into video, photo and floor-plan groups, builds one tab per non-empty group,
 * and fills a banner with all items in that group order. tabDataSet maps each type to its items,
 * and pageDataSet holds the same items flattened, so a tab index and a page position can be
 * converted either way. Selecting a tab jumps the banner to the first page of its group, and
 * turning a page selects the tab whose group holds it. A click opens the video player for a video
 * and the zoom viewer for anything else.
 */
package com.calteza.view.house;

import android.content.Context;
import android.util.SparseArray;

import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.banner.NumIndicator;
import com.calteza.exoplayer.ExoPlayerActivity;
import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HouseInfoBannerHelper implements OnPageChangeListener, TabLayout.OnTabSelectedListener {

    static final int VIEW_TYPE_VIDEO = 10;
    static final int VIEW_TYPE_IMAGE = 20;
    static final int VIEW_TYPE_HOUSE = 30;

    final TabLayout tabLayout;
    /**
     * Keys are view types added in ascending order, so index i in this array is also tab i.
     */
    final SparseArray<List<HouseInfoBannerBean>> tabDataSet;
    /**
     * Pages in group order: all videos, then photos, then floor plans.
     */
    final List<HouseInfoBannerBean> pageDataSet;
    final Banner<HouseInfoBannerBean, HouseInfoBannerAdapter> banner;

    public HouseInfoBannerHelper(List<HouseInfoBannerBean> dataSet, TabLayout tabLayout, Banner<HouseInfoBannerBean, HouseInfoBannerAdapter> banner) {
        this.tabLayout = tabLayout;
        this.banner = banner;
        this.tabDataSet = new SparseArray<>();
        this.pageDataSet = new ArrayList<>();
        // Clearing old tabs and listeners lets the same TabLayout be reused for a new data set
        // without duplicate tabs.
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        banner.addOnPageChangeListener(null);

        List<HouseInfoBannerBean> tempV = new ArrayList<>();
        List<HouseInfoBannerBean> tempI = new ArrayList<>();
        List<HouseInfoBannerBean> tempH = new ArrayList<>();
        for (HouseInfoBannerBean bean : dataSet) {
            // Each item goes to the first group whose URL is present, checked in the order video,
            // image, floor plan. An item with none of the three appears nowhere.
            if (null != bean.videoUrl) {
                bean.viewType = VIEW_TYPE_VIDEO;
                tempV.add(bean);

            } else if (null != bean.imageUrl) {
                bean.viewType = VIEW_TYPE_IMAGE;
                tempI.add(bean);

            } else if (null != bean.houseTypeUrl) {
                bean.viewType = VIEW_TYPE_HOUSE;
                tempH.add(bean);
            }
        }
        if (!tempV.isEmpty()) {
            // Groups are appended in ascending key order, so append keeps the keys sorted.
            tabDataSet.append(VIEW_TYPE_VIDEO, tempV);
            pageDataSet.addAll(tempV);
        }
        if (!tempI.isEmpty()) {
            tabDataSet.append(VIEW_TYPE_IMAGE, tempI);
            pageDataSet.addAll(tempI);
        }
        if (!tempH.isEmpty()) {
            tabDataSet.append(VIEW_TYPE_HOUSE, tempH);
            pageDataSet.addAll(tempH);
        }

        for (int i = 0, size = tabDataSet.size(); i < size; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            int viewType = tabDataSet.keyAt(i);
            String title;
            if (VIEW_TYPE_VIDEO == viewType) {
                title = "视频";

            } else if (VIEW_TYPE_IMAGE == viewType) {
                title = "照片";

            } else if (VIEW_TYPE_HOUSE == viewType) {
                title = "户型";

            } else {
                title = null;
            }
            tab.setText(title);
            // Tabs are added unselected. The first tab is then selected before this helper
            // registers as a listener, so that selection does not move the banner.
            tabLayout.addTab(tab, i, false);
        }

        tabLayout.selectTab(tabLayout.getTabAt(0));
        tabLayout.addOnTabSelectedListener(this);
        banner.addOnPageChangeListener(this);

        HouseInfoBannerAdapter bannerAdapter = new HouseInfoBannerAdapter(pageDataSet);
        Context context = banner.getContext();
        // setCurrentItem(1) shows the first page. onTabSelected uses the same offset by passing a
        // group's start index plus one.
        banner.setAdapter(bannerAdapter)
                .isAutoLoop(false)
                .setCurrentItem(1)
                .setIndicator(new NumIndicator(context))
                .setIndicatorGravity(2)
                .setOnBannerListener(new OnBannerListener<HouseInfoBannerBean>() {
                    @Override
                    public void OnBannerClick(HouseInfoBannerBean data, int position) {
                        // Videos play directly; every other page opens the zoom viewer.
                        if (VIEW_TYPE_VIDEO == data.viewType) {
                            ExoPlayerActivity.start(context, data.videoUrl);
                        } else {
                            // One URL per page, video covers included, so the clicked position
                            // indexes the same item in urls.
                            List<String> urls = new ArrayList<>();
                            for (HouseInfoBannerBean bean : pageDataSet) {
                                int viewType = bean.viewType;
                                if (VIEW_TYPE_VIDEO == viewType) {
                                    urls.add(bean.videoCoverUrl);
                                } else if (VIEW_TYPE_IMAGE == viewType) {
                                    urls.add(bean.imageUrl);
                                } else if (VIEW_TYPE_HOUSE == viewType) {
                                    urls.add(bean.houseTypeUrl);
                                }
                            }
                            ZoomActivity.start(context, urls, position);
                        }
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        HouseInfoBannerBean bean = pageDataSet.get(position);
        // Detaching this listener while selecting keeps onTabSelected from firing and moving the
        // banner back.
        this.tabLayout.removeOnTabSelectedListener(this);

        for (int i = 0, size = tabDataSet.size(); i < size; i++) {
            List<HouseInfoBannerBean> dataSet = tabDataSet.valueAt(i);
            // With two videos and three photos, page 3 is in the photo list, which sits at index
            // 1, so tab 1 is selected.
            if (dataSet.contains(bean)) {
                int index = tabDataSet.indexOfValue(dataSet);
                this.tabLayout.selectTab(this.tabLayout.getTabAt(index));
                break;
            }
        }
        this.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        List<HouseInfoBannerBean> dataSet = tabDataSet.valueAt(position);

        banner.addOnPageChangeListener(null);
        // With two videos and three photos, the photo tab is position 1 and its list starts at
        // page 2, so the banner gets 3.
        int index = Collections.indexOfSubList(pageDataSet, dataSet);
        banner.setCurrentItem(index + 1);
        this.tabLayout.setSelectedTabIndicatorColor(0xFF4A9DA1);
        banner.addOnPageChangeListener(this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
