/*
 * Sorts house banner items into video, photo and floor-plan groups. It lays the groups out back to
 * back in that order, creates matching tabs and sets up the banner. The two views are synced both
 * ways: selecting a page selects the tab of the group holding that item, and selecting a tab jumps
 * to the first item of its group. Each handler detaches the other side's listener while it changes
 * the selection, so one change does not trigger the other in a loop. Tapping a photo or floor-plan
 * page opens ZoomActivity over every picture, skipping videos.
 */
package com.calteza.view.house;

import android.content.Context;
import android.util.SparseArray;

import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.banner.NumIndicator;
import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HouseDetailBannerHelper implements OnPageChangeListener, TabLayout.OnTabSelectedListener {
	public HouseDetailBannerHelper(List<HouseInfoBannerBean> bannerBeans, TabLayout tabLayout, Banner<HouseInfoBannerBean, HouseDetailBannerAdapter> banner) {
		this.tabLayout = tabLayout;
		this.banner = banner;
		videoUrls.clear();
		imageUrls.clear();
		houseTypeUrls.clear();
		bannerBeanList.clear();
		sparseArray.clear();
		// Removes old tabs and this listener before rebuilding; passing null is used here and in
		// onTabSelected to clear the banner's page listener.
		tabLayout.removeAllTabs();
		tabLayout.removeOnTabSelectedListener(this);
		banner.addOnPageChangeListener(null);
		// Checks in order of precedence: a video URL wins over an image URL, which wins over a
		// floor-plan URL. A bean with none of the three is dropped, and the chosen viewType is
		// written into the caller's bean.
		for (HouseInfoBannerBean bean : bannerBeans) {
			if (bean.videoUrl != null) {
				bean.viewType = 0;
				videoUrls.add(bean);
			} else if (bean.imageUrl != null) {
				bean.viewType = 1;
				imageUrls.add(bean);
			} else if (bean.houseTypeUrl != null) {
				bean.viewType = 2;
				houseTypeUrls.add(bean);
			}
		}
		// The concatenation keeps the groups contiguous; for example, 1 video, 3 photos and 2
		// plans occupy positions 0, 1–3 and 4–5.
		bannerBeanList.addAll(videoUrls);
		bannerBeanList.addAll(imageUrls);
		bannerBeanList.addAll(houseTypeUrls);
		// sparseArray maps each tab index to its group list. The photo group always gets a tab,
		// even when it is empty, so at least one tab exists.
		if (videoUrls.isEmpty() && houseTypeUrls.isEmpty()) {
			sparseArray.append(0, imageUrls);
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setText("照片");
			tabLayout.addTab(tab, 0, false);
		} else if (videoUrls.isEmpty()) {
			sparseArray.append(0, imageUrls);
			sparseArray.append(1, houseTypeUrls);
			String[] strings = {"照片", "户型"};
			for (int i = 0; i < 2; i++) {
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setText(strings[i]);
				tabLayout.addTab(tab, i, false);
			}
		} else if (houseTypeUrls.isEmpty()) {
			sparseArray.append(0, videoUrls);
			sparseArray.append(1, imageUrls);
			String[] strings = {"视频", "照片"};
			for (int i = 0; i < 2; i++) {
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setText(strings[i]);
				tabLayout.addTab(tab, i, false);
			}
		} else {
			sparseArray.append(0, videoUrls);
			sparseArray.append(1, imageUrls);
			sparseArray.append(2, houseTypeUrls);
			String[] strings = {"视频", "照片", "户型"};
			for (int i = 0; i < 3; i++) {
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setText(strings[i]);
				tabLayout.addTab(tab, i, false);
			}
		}
		// Tab 0 always exists here. It is selected before this listener is added, so the initial
		// selection does not move the banner.
		tabLayout.getTabAt(0).select();
		tabLayout.addOnTabSelectedListener(this);
		banner.addOnPageChangeListener(this);

		HouseDetailBannerAdapter adapter = new HouseDetailBannerAdapter(bannerBeanList);
		Context context = banner.getContext();
		banner.setAdapter(adapter)
				.isAutoLoop(false)
				.setCurrentItem(1)
				.setIndicator(new NumIndicator(context))
				.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
				.setOnBannerListener(new OnBannerListener<HouseInfoBannerBean>() {
					@Override
					public void OnBannerClick(HouseInfoBannerBean data, int position) {
						// Builds the zoom list in banner order, from images and floor plans only.
						ArrayList<String> list = new ArrayList<>();
						for (HouseInfoBannerBean bean : bannerBeanList) {
							if (1 == bean.viewType) {
								list.add(bean.imageUrl);
							} else if (2 == bean.viewType) {
								list.add(bean.houseTypeUrl);
							}
						}
						// the zoom viewer gets the clicked picture's url position
						String url = 1 == data.viewType ? data.imageUrl : (2 == data.viewType ? data.houseTypeUrl : null);
						// A video page yields null and is not found, so nothing opens; for
						// duplicate URLs, indexOf picks the first occurrence.
						int index = list.indexOf(url);
						if (index < 0) {
							return;
						}
						ZoomActivity.start(context, list, index);
					}
				});
	}

	public List<HouseInfoBannerBean> bannerBeanList = new ArrayList<>();
	SparseArray<List<HouseInfoBannerBean>> sparseArray = new SparseArray<>();
	List<HouseInfoBannerBean> videoUrls = new ArrayList<>();
	List<HouseInfoBannerBean> imageUrls = new ArrayList<>();
	List<HouseInfoBannerBean> houseTypeUrls = new ArrayList<>();

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	TabLayout tabLayout;
	Banner<HouseInfoBannerBean, HouseDetailBannerAdapter> banner;

	@Override
	public void onPageSelected(int position) {
		// Detaching first keeps the programmatic tab selection from running onTabSelected and
		// moving the banner again.
		tabLayout.removeOnTabSelectedListener(this);
		// Position is used directly as an index into bannerBeanList.
		HouseInfoBannerBean bean = bannerBeanList.get(position);
		if (videoUrls.isEmpty() && houseTypeUrls.isEmpty()) {
			tabLayout.getTabAt(0).select();
		} else if (videoUrls.isEmpty()) {
			if (imageUrls.contains(bean)) {
				tabLayout.getTabAt(0).select();
			} else if (houseTypeUrls.contains(bean)) {
				tabLayout.getTabAt(1).select();
			}
		} else if (houseTypeUrls.isEmpty()) {
			if (videoUrls.contains(bean)) {
				tabLayout.getTabAt(0).select();
			} else if (imageUrls.contains(bean)) {
				tabLayout.getTabAt(1).select();
			}
		} else {
			if (videoUrls.contains(bean)) {
				tabLayout.getTabAt(0).select();
			} else if (imageUrls.contains(bean)) {
				tabLayout.getTabAt(1).select();
			} else if (houseTypeUrls.contains(bean)) {
				tabLayout.getTabAt(2).select();
			}
		}
		tabLayout.addOnTabSelectedListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		banner.addOnPageChangeListener(null);
		int position = tab.getPosition();
		// Sets the tab indicator color to opaque teal on every selection.
		tabLayout.setSelectedTabIndicatorColor(0xff4a9da1);
		int itemPosition = -1;
		List<HouseInfoBannerBean> beans = sparseArray.get(position);
		// Reference comparison finds which group list this tab maps to.
		if (videoUrls == beans) {
			itemPosition = bannerBeanList.indexOf(videoUrls.get(0));
		} else if (imageUrls == beans) {
			itemPosition = bannerBeanList.indexOf(imageUrls.get(0));
		} else if (houseTypeUrls == beans) {
			itemPosition = bannerBeanList.indexOf(houseTypeUrls.get(0));
		}
		// Adds one to turn the data index into a banner item; for example, with one video, the
		// photo tab finds index 1 and shows item 2. If no group matched, -1 + 1 gives item 0.
		banner.setCurrentItem(itemPosition + 1);
		banner.addOnPageChangeListener(this);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}
}
