/*
 * Shows points of interest around a centre point on a map, grouped into five category tabs.
 * Selecting a tab sends that tab's keyword string and the centre to the matching search on a
 * fragment-scoped PoiSearchViewModel. Each of its five result streams redraws the map through
 * updateUI, which replaces all overlays with one label marker per result plus the centre marker,
 * then fits the camera to the results. Tapping a result marker requests a walking route to the
 * centre from the activity-scoped RouteSearchViewModel and opens a detail sheet. The route
 * observer draws the first route, and dismissing the sheet calls search to remove it again.
 */
package com.calteza.map.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.blankj.utilcode.util.ColorUtils;
import com.calteza.common.activity.UIController;
import com.calteza.map.R;
import com.calteza.map.viewmodel.PoiSearchViewModel;
import com.calteza.map.viewmodel.RouteSearchViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NearbyPoiFragment extends Fragment {

    private MapView mapView;
    private TabLayout tab_layout;
    private TextView tv_poi_info;

    private String communityName;
    /**
     * Read from the activity intent in onViewCreated; this is the centre used for every category
     * search and as the end of each walking route.
     */
    private LatLng location;
    /**
     * Overlays of the last route drawn, kept so search can remove just them and leave the result
     * markers on the map.
     */
    private List<Overlay> routeOverlays;
    private PoiSearchViewModel viewModel;

    /**
     * Indexed by tab position, so the order must match the titles array in onViewCreated; each
     * entry joins several search terms with '$'.
     */
    final String[] keywords = new String[]{
            "地铁$公交",
            "教育$学校$幼儿园$培训$学院$中学",
            "医院$门诊$养生$药店$诊所$口腔$骨科",
            "生活$超市$商场$餐厅",
            "娱乐$KTV$游乐园$电影",
    };

    /**
     * @param context       上下文对象
     * @param location      中心点
     * @param communityName 中心点小区名称
     */
    public static void start(Context context, LatLng location, String communityName) {
        // lat_lng and community_name are the same keys that onViewCreated reads back from the
        // activity intent.
        Bundle args = new Bundle();
        args.putParcelable("lat_lng", location);
        args.putString("community_name", communityName);
        UIController.push(context, args, NearbyPoiFragment.class, "周边配套");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_poi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = requireActivity();
        Intent intent = activity.getIntent();
        location = intent.getParcelableExtra("lat_lng");
        communityName = intent.getStringExtra("community_name");

        mapView = view.findViewById(R.id.map_view);
        tab_layout = view.findViewById(R.id.tab_layout);
        tv_poi_info = view.findViewById(R.id.tv_poi_info);
        // Titles share positions with keywords: the third tab, 医疗, sends the third keyword string
        // to medicalCare.
        String[] titles = new String[]{"交通", "教育", "医疗", "生活", "娱乐"};
        for (int i = 0; i < titles.length; i++) {
            final TabLayout.Tab tab = tab_layout.newTab();
            tab.setText(titles[i]);
            // Tabs are added unselected and before the listener exists, so no search fires here;
            // the first search comes from selecting tab 0 at the end of onActivityCreated, after
            // viewModel is set.
            tab_layout.addTab(tab, i, false);
        }
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position picks both the keyword and which of the five searches runs, so each
                // category arrives on its own result stream.
                int index = tab.getPosition();
                String keyword = keywords[index];
                if (index == 0) {
                    viewModel.traffic(keyword, location);
                } else if (1 == index) {
                    viewModel.education(keyword, location);
                } else if (2 == index) {
                    viewModel.medicalCare(keyword, location);
                } else if (3 == index) {
                    viewModel.life(keyword, location);
                } else if (4 == index) {
                    viewModel.entertainment(keyword, location);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected starts no new search.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Centres the camera on the community before any results arrive.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(location));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, unlike the route view model, and released in onDestroy.
        viewModel = new ViewModelProvider(this).get(PoiSearchViewModel.class);
        // 交通
        viewModel.observeTraffic(this, new Observer<List<PoiInfo>>() {
            @Override
            public void onChanged(List<PoiInfo> poiInfos) {
                // All five streams feed the same updateUI, so the latest result set to arrive
                // replaces whatever is on the map.
                updateUI(poiInfos);
            }
        });
        // 教育
        viewModel.observeEducation(this, new Observer<List<PoiInfo>>() {
            @Override
            public void onChanged(List<PoiInfo> poiInfos) {
                updateUI(poiInfos);
            }
        });
        // 医疗
        viewModel.observeMedicalCare(this, new Observer<List<PoiInfo>>() {
            @Override
            public void onChanged(List<PoiInfo> poiInfos) {
                updateUI(poiInfos);
            }
        });
        // 生活
        viewModel.observeLife(this, new Observer<List<PoiInfo>>() {
            @Override
            public void onChanged(List<PoiInfo> poiInfos) {
                updateUI(poiInfos);
            }
        });
        // 娱乐
        viewModel.observeEntertainment(this, new Observer<List<PoiInfo>>() {
            @Override
            public void onChanged(List<PoiInfo> poiInfos) {
                updateUI(poiInfos);
            }
        });

        // Activity-scoped, so PoiDetailInfoFragment gets the same instance and sees the same route
        // results.
        RouteSearchViewModel routeSearchViewModel = new ViewModelProvider(requireActivity()).get(RouteSearchViewModel.class);
        routeSearchViewModel.observe(this, new Observer<List<WalkingRouteLine>>() {
            @Override
            public void onChanged(List<WalkingRouteLine> routeLines) {
                // Collects every node drawn below, so the camera can frame the whole route.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // 只画第一条步行路线
                WalkingRouteLine routeLine = routeLines.get(0);
                MarkerOptions startMarker, endMarker;
                List<OverlayOptions> overlayOptionsList = new ArrayList<>();
                //起点
                RouteNode startNode = routeLine.getStarting();
                //终点
                RouteNode endNode = routeLine.getTerminal();
                // Start and end markers use zIndex 10, which puts them above the step nodes (1)
                // and the polylines (0).
                if (startNode != null) {
                    startMarker = new MarkerOptions()
                            .position(startNode.getLocation())
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
                            .zIndex(10);
                    overlayOptionsList.add(startMarker);
                    builder.include(startNode.getLocation());
                }
                if (endNode != null) {
                    endMarker = new MarkerOptions()
                            .position(endNode.getLocation())
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
                            .zIndex(10);
                    overlayOptionsList.add(endMarker);
                    builder.include(endNode.getLocation());
                }

                //绘制路线,获取所有step
                List<WalkingRouteLine.WalkingStep> allWayPoints = routeLine.getAllStep();
                if (allWayPoints != null && !allWayPoints.isEmpty()) {
                    LatLng prePoint = null;
                    // prePoint carries the last point of the previous step, so each polyline
                    // begins where the one before it ended and no gap opens between steps.
                    for (WalkingRouteLine.WalkingStep item : allWayPoints) {
                        //入口做marker路线经过点
                        RouteNode entrance = item.getEntrance();
                        RouteNode exit = item.getExit();
                        if (entrance != null) {
                            overlayOptionsList.add(new MarkerOptions()
                                    .position(entrance.getLocation())
                                    .rotate(360 - item.getDirection())
                                    .zIndex(1)
                                    .anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png")));
                            builder.include(entrance.getLocation());
                        }
                        //只有在最后一个位置添加一个出口
                        if (exit != null &&
                                allWayPoints.indexOf(item) == allWayPoints.size() - 1) {
                            overlayOptionsList.add(new MarkerOptions().position(exit.getLocation())
                                    .anchor(0.5f, 0.5f)
                                    .zIndex(1)
                                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png")));
                            builder.include(exit.getLocation());
                        }

                        List<LatLng> wayPoints = item.getWayPoints();
                        if (wayPoints != null && !wayPoints.isEmpty()) {
                            List<LatLng> mPoints = new ArrayList<>();
                            if (prePoint != null) {
                                mPoints.add(prePoint);
                            }
                            mPoints.addAll(wayPoints);
                            overlayOptionsList.add(new PolylineOptions()
                                    .points(mPoints)
                                    .width(10)
                                    .color(Color.argb(178, 0, 78, 255))
                                    .color(ColorUtils.getRandomColor())
                                    .zIndex(0));
                            prePoint = wayPoints.get(wayPoints.size() - 1);
                        }
                    }
                }

                //起点终点marker点和路线
                routeOverlays = mapView.getMap().addOverlays(overlayOptionsList);
                // The camera first fits every included node, then zooms out one level so that
                // markers on the edge are not at the border.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                mapView.getMap().setMapStatus(mapStatusUpdate);
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        });
        mapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The centre marker from first carries an empty bundle, so it has no poi_info and
                // the second check rejects it.
                Bundle bundle = marker.getExtraInfo();
                // 路线上的标记没有附加信息
                if (bundle == null) return false;
                PoiInfo poiInfo = bundle.getParcelable("poi_info");
                if (poiInfo == null) return false;

                tv_poi_info.setText(poiInfo.toString());
                // The route runs from the tapped result to the centre; its result reaches both the
                // route observer above and the detail sheet.
                routeSearchViewModel.walkingSearch(poiInfo.getLocation(), location);

                PoiDetailInfoFragment fragment = new PoiDetailInfoFragment();
                // The same bundle, with its poi_info entry, becomes the sheet's arguments, which
                // PoiDetailInfoFragment reads in onCreate.
                fragment.setArguments(bundle);
                // Showing the sheet through the child manager makes this fragment its parent, and
                // the sheet needs that on dismissal to call search.
                fragment.show(getChildFragmentManager(), null);
                return true;
            }
        });

        // Selecting the first tab fires the traffic search only after every observer and listener
        // above is registered, so this must stay last.
        TabLayout.Tab tab = tab_layout.getTabAt(0);
        tab.select();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle calls forwarded, both here and in onPause and
        // onDestroy.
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
        viewModel.destroy();
        mapView.onDestroy();
    }

    /**
     * Removes only the stored route overlays and empties the list, so the result markers stay; a
     * second call finds the list empty and does nothing.
     */
    public void search() {
        if (routeOverlays != null) {
            for (Overlay overlay : routeOverlays) {
                overlay.remove();
            }
            routeOverlays.clear();
        }
    }

    private void updateUI(List<PoiInfo> poiInfoList) {
        List<OverlayOptions> options = createOverlays(poiInfoList);
        // clear removes every overlay, including a drawn route, before the new result markers go
        // on.
        mapView.getMap().clear();
        mapView.getMap().addOverlays(options);
        // Called after clear, so the centre marker is redrawn with every result set.
        first(); //显示中心点

        // 计算范围
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PoiInfo poiInfo : poiInfoList) {
            builder.include(poiInfo.location);
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mapView.getMap().setMapStatus(mapStatusUpdate);
    }

    private List<OverlayOptions> createOverlays(List<PoiInfo> poiInfoList) {
        List<OverlayOptions> options = new ArrayList<>();
        // Results and the centre marker share zIndex 9, below the route's start and end markers
        // (10) and above its step nodes (1).
        final int zIndex = 9;
        for (int i = 0; i < poiInfoList.size(); i++) {
            final PoiInfo poiInfo = poiInfoList.get(i);
            // A fresh label view is inflated for each result and turned into a bitmap by fromView,
            // so each marker is a snapshot of its name.
            View view = View.inflate(getContext(), R.layout.marker_view, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(poiInfo.name);

            LatLng center = poiInfo.location;
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
            Bundle bundle = new Bundle();
            // poi_info is the key that the marker click listener and PoiDetailInfoFragment read
            // back.
            bundle.putParcelable("poi_info", poiInfo);
            MarkerOptions markerOptions = new MarkerOptions()
                    .animateType(MarkerOptions.MarkerAnimateType.none)
                    .position(center).icon(bitmap)
                    .extraInfo(bundle)
                    .zIndex(zIndex);
            options.add(markerOptions);
        }
        return options;
    }

    /**
     * Draws the centre marker with the same label layout as the results, tinted and with white
     * text to set it apart; its empty bundle makes the click listener ignore it.
     */
    private void first() {
        final int zIndex = 9;
        View view = View.inflate(getContext(), R.layout.marker_view, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(communityName);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_marker_bg);
        DrawableCompat.setTint(drawable, 0xFF00C7C4);
        tv_name.setBackground(drawable);
        tv_name.setTextColor(Color.WHITE);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        Bundle bundle = new Bundle();
        MarkerOptions markerOptions = new MarkerOptions()
                .animateType(MarkerOptions.MarkerAnimateType.none)
                .position(location)
                .icon(bitmap)
                .extraInfo(bundle)
                .zIndex(zIndex);
        mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * 获取圆角标签背景
     */
    private static Bitmap getRoundBitmap(String s) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(50f);
        Rect vRect = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), vRect);
        int width = vRect.width();
        int height = vRect.height();

        // 圆角背景通用处理
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint rPaint = new Paint();
        rPaint.setAntiAlias(true);
        rPaint.setColor(0xFFFF00FF);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        RectF roundRectF = new RectF(0, 0, width, height);
        // For bounds of 200×40 the corner radius is 20 on both axes, which gives fully round ends.
        canvas.drawRoundRect(roundRectF, height / 2f, height / 2f, rPaint);

        textPaint.setColor(Color.WHITE);
        // x is always 0 because width equals vRect.width(); the baseline height/2 plus half of
        // ascent minus descent centres the glyphs vertically.
        canvas.drawText(s,
                (width - vRect.width()) / 2f,
                height / 2f
                        + (Math.abs(fm.ascent) - fm.descent) / 2,
                textPaint);
        return bitmap;
    }
}
