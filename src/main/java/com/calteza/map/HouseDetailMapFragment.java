/*
 * Shows a non-interactive Baidu map of a listing's location plus a five-tab panel of nearby
 * places. The community name comes from the fragment arguments, while coordinates arrive later
 * through the activity-scoped HouseDetailViewModel: its observer stores latLng, places a labelled
 * marker and selects the first tab. Selecting a tab starts a nearby POI search with that tab's
 * keyword string, and the result callback writes the first three places into tv_1 to tv_3. Clicks
 * on the root view or on iv_map open NearbyPoiFragment with the stored coordinates and name, and
 * the MapView follows the fragment's resume, pause and destroy calls.
 */
package com.calteza.map;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.SizeUtils;
import com.calteza.map.nearby.NearbyPoiFragment;
import com.calteza.model.bean.response.HouseDetailBean;
import com.calteza.viewmodel.HouseDetailViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 房源详情地图
 */
public class HouseDetailMapFragment extends Fragment {
    private MapView mapView;
    /**
     * Null until the view model delivers coordinates; the tab searches and both click handlers
     * read whatever value it holds at that moment.
     */
    private LatLng latLng;
    /**
     * Read from the arguments in onCreate; shown on the map marker and handed to
     * NearbyPoiFragment.
     */
    private String communityName;
    private View iv_map;

    private TabLayout tab_layout_periphery;
    private TextView tv_periphery_more;

    /**
     * The three result lines for the selected tab, overwritten by each usable search result.
     */
    private TextView tv_1, tv_2, tv_3;
    /**
     * Indexed by tab position, so entry i must match titles[i] in onViewCreated; each whole string
     * is sent as the search keyword.
     */
    final String[] keywords = new String[]{
            "地铁$公交",
            "教育$学校$幼儿园$培训$学院$中学",
            "医院$门诊$养生$药店$诊所$口腔$骨科",
            "生活$超市$商场$餐厅",
            "娱乐$KTV$游乐园$电影"
    };

    /**
     * Stores the name under "community_name", the key onCreate reads back; without these arguments
     * requireArguments throws there.
     */
    public static HouseDetailMapFragment newInstance(String communityName) {
        Bundle args = new Bundle();
        args.putString("community_name", communityName);
        HouseDetailMapFragment fragment = new HouseDetailMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        communityName = requireArguments().getString("community_name");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_house_detail_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_periphery_more = view.findViewById(R.id.tv_periphery_more);
        mapView = view.findViewById(R.id.map_view);
        iv_map = view.findViewById(R.id.iv_map);

        tab_layout_periphery = view.findViewById(R.id.tab_layout_periphery);

        // The three route panels get identical styling, the same fill, 5 dp corner radius and 0.5
        // dp stroke, each through its own GradientDrawable built in an instance initializer.
        View route1 = view.findViewById(R.id.route_1);
        View route2 = view.findViewById(R.id.route_2);
        View route3 = view.findViewById(R.id.route_3);
        route1.setBackground(new GradientDrawable() {{
            setColor(0xfff7fffe);
            setCornerRadius(SizeUtils.dp2px(5));
            setStroke(SizeUtils.dp2px(0.5f), 0xffcaf6f3);
        }});
        route2.setBackground(new GradientDrawable() {{
            setColor(0xfff7fffe);
            setCornerRadius(SizeUtils.dp2px(5));
            setStroke(SizeUtils.dp2px(0.5f), 0xffcaf6f3);
        }});
        route3.setBackground(new GradientDrawable() {{
            setColor(0xfff7fffe);
            setCornerRadius(SizeUtils.dp2px(5));
            setStroke(SizeUtils.dp2px(0.5f), 0xffcaf6f3);
        }});
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_3 = view.findViewById(R.id.tv_3);

        // Tapping anywhere on the panel opens the nearby-places screen, the same action as tapping
        // iv_map.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NearbyPoiFragment.start(v.getContext(), latLng, communityName);
            }
        });

        // Order must match keywords, since the selected tab's position indexes that array.
        String[] titles = new String[]{
                "交通",
                "教育",
                "医疗",
                "生活",
                "娱乐"
        };
        // Tabs are added unselected and the listener is attached afterwards, so no search runs
        // until the observer in onActivityCreated selects tab 0 once coordinates exist.
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tab_layout_periphery.newTab();
            tab.setText(titles[i]);
            tab_layout_periphery.addTab(tab, i, false);
        }
        tab_layout_periphery.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int index = tab.getPosition();
                // A fresh PoiSearch for each selection, destroyed in its own result callback;
                // switching tabs quickly starts several searches, and whichever answers last fills
                // the lines.
                PoiSearch poiSearch = PoiSearch.newInstance();
                OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult poiResult) {
                        // Released first so the single-use instance is freed whether or not the
                        // result turns out usable.
                        poiSearch.destroy();
                        if (SearchResult.ERRORNO.NO_ERROR == poiResult.error) {
                            if (poiResult.status == 0) {
                                List<PoiInfo> poiInfoList = poiResult.getAllPoi();
                                // The lines are written only when more than two results come back;
                                // pageCapacity(3) caps the page at three, so with fewer the lines
                                // keep the previous tab's text.
                                if (poiInfoList != null && poiInfoList.size() > 2) {
                                    tv_1.setText(poiInfoList.get(0).name);
                                    tv_2.setText(poiInfoList.get(1).name);
                                    tv_3.setText(poiInfoList.get(2).name);

                                    // Only the transit tab, index 0, rewrites the lines as
                                    // name·address with the address part colored.
                                    if (index == 0) {
                                        SpannableString ss1 = new SpannableString(poiInfoList.get(0).name + "·" + poiInfoList.get(0).address);
                                        SpannableString ss2 = new SpannableString(poiInfoList.get(1).name + "·" + poiInfoList.get(1).address);
                                        SpannableString ss3 = new SpannableString(poiInfoList.get(2).name + "·" + poiInfoList.get(2).address);

                                        // Each colored span starts after the name and the
                                        // separator: a name of length 4 gives start 5, so the span
                                        // covers only the address, through the end of the string.
                                        int start1 = (poiInfoList.get(0).name + "·").length();
                                        int start2 = (poiInfoList.get(1).name + "·").length();
                                        int start3 = (poiInfoList.get(2).name + "·").length();
                                        ss1.setSpan(new ForegroundColorSpan(0xFF00C7C4), start1, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ss2.setSpan(new ForegroundColorSpan(0xFF00C7C4), start2, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ss3.setSpan(new ForegroundColorSpan(0xFF00C7C4), start3, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        tv_1.setText(ss1);
                                        tv_2.setText(ss2);
                                        tv_3.setText(ss3);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                    }

                    @Override
                    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                    }
                };

                poiSearch.setOnGetPoiSearchResultListener(listener);
                // Searches around the stored latLng within 1000 m, with radiusLimit(true) keeping
                // results inside that circle, asking for the first page (pageNum 0) of three
                // results.
                poiSearch.searchNearby(new PoiNearbySearchOption()
                        .keyword(keywords[index])
                        .location(latLng)
                        .pageCapacity(3)
                        .pageNum(0)
                        .radiusLimit(true)
                        .radius(1000)
                        .scope(2));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab starts no new search.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The embedded map is a static preview with hidden controls and all gestures off; the full
        // nearby screen is reached through the click handlers.
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        mapView.getMap().getUiSettings().setAllGesturesEnabled(false);

        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NearbyPoiFragment.start(v.getContext(), latLng, communityName);
            }
        });
    }

    /**
     * The view model comes from the activity's ViewModelProvider, so this fragment gets the same
     * HouseDetailViewModel instance as other users of that activity's provider.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        HouseDetailViewModel viewModel = new ViewModelProvider(activity)
                .get(HouseDetailViewModel.class);
        viewModel.observeGetHouseInfo(this, new Observer<HouseDetailBean>() {
            @Override
            public void onChanged(HouseDetailBean houseDetailBean) {
                // Returns silently when either coordinate string is empty; a non-numeric value
                // would make parseDouble throw a NumberFormatException.
                if (TextUtils.isEmpty(houseDetailBean.houseDetail.dimension)) return;
                if (TextUtils.isEmpty(houseDetailBean.houseDetail.longitude)) return;

                // dimension is passed as the first LatLng argument, so it is used as the latitude.
                double dimension = Double.parseDouble(houseDetailBean.houseDetail.dimension);
                double longitude = Double.parseDouble(houseDetailBean.houseDetail.longitude);

                // Stored before the tab is selected, because onTabSelected reads latLng for the
                // search location.
                latLng = new LatLng(dimension, longitude);

                updateMapStatus(latLng);

                // Selecting tab 0 fires onTabSelected and the transit search; if tab 0 is already
                // selected from an earlier emission, TabLayout reports a reselection instead,
                // which does nothing.
                tab_layout_periphery.selectTab(tab_layout_periphery.getTabAt(0));
            }
        });

    }

    /**
     * The MapView needs the host's lifecycle forwarded; onResume and onPause here and onDestroy
     * below each pass the call on.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Turns the marker_view layout, labelled with communityName on a tinted background, into a
     * bitmap marker at latLng, then centres the map there at zoom 18. Each call adds another
     * overlay without removing earlier markers.
     */
    private void updateMapStatus(LatLng latLng) {
        View markerView = View.inflate(getContext(), R.layout.marker_view, null);
        TextView tv_name = markerView.findViewById(R.id.tv_name);
        tv_name.setText(communityName);

        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_marker_bg);
        // Tinted with the same color used for the transit address spans, before the bitmap
        // snapshot below is taken.
        DrawableCompat.setTint(drawable, 0xFF00C7C4);
        tv_name.setBackground(drawable);

        tv_name.setTextColor(0xFFFFFFFF);

        // fromView captures the view as it is now, so every text and background change must happen
        // before this line.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor);

        MapStatus status = new MapStatus.Builder()
                .target(latLng)
                .zoom(18)
                .build();

        mapView.getMap().addOverlay(overlayOptions);
        MapStatusUpdate msu = MapStatusUpdateFactory
                .newMapStatus(status);

        mapView.getMap().setMapStatus(msu);

    }
}
