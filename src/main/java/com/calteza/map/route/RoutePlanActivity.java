/*
 * Shows a multi-stop route on a Baidu map. The intent's parallel coordinate and address arrays
 * become a chain of segments in dataSet: the first runs from the device position to the first
 * point, and each later one joins two consecutive points. The first non-null location fix fills in
 * that first start and runs a DataGenerator. Its observer draws every segment that has a driving
 * result and posts the list to the view model's routeLines. updateDriving and updateTransit redraw
 * one segment by index, and segment 0 also gets a start marker; tapping it opens
 * SuggestionSearchActivity, whose chosen place replaces the first start and triggers a new driving
 * search.
 */
package com.calteza.map.route;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.blankj.utilcode.util.SizeUtils;
import com.calteza.map.R;
import com.calteza.map.location.LocationFragment;
import com.calteza.map.route.driving.DrivingModel;
import com.calteza.map.route.transit.TransitModel;
import com.calteza.map.viewmodel.LocationViewModel;
import com.calteza.map.viewmodel.RoutePlanSearchViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RoutePlanActivity extends FragmentActivity {

    /**
     * Matched in onActivityResult so that only the suggestion search started from the marker click
     * updates the start point.
     */
    private static final int REQUEST_CODE = 128;
    /**
     * One entry per segment, kept in travel order. Index 0 runs from the current location to point
     * 0, and index i runs from point i-1 to point i. updateDriving and updateTransit address
     * segments by this index.
     */
    final List<RouteLineModel> dataSet = new ArrayList<>();
    /**
     * Indexed by segment number modulo its size in updateDriving and updateTransit, so colours
     * repeat after three segments.
     */
    final List<Integer> colors = Arrays.asList(0xFF00C7C4, 0xFF32C5FF, 0xFFFA6400);

    /**
     * Taken from map_view in onCreate; every polyline and the start marker are added to it.
     */
    private BaiduMap map;
    private MapView map_view;
    private RoutePlanSearchViewModel viewModel;
    /**
     * The start marker of segment 0. It is removed before a new one is added, so at most one start
     * marker is on the map.
     */
    private Overlay currentOverlay;

    /**
     * @param latitudeArray  上车点经纬度,然后依次以最佳路径中点排列,
     *                       下车点经纬度,放到最后
     * @param longitudeArray 上车点经度,然后依次以最佳路径中点排列,
     *                       下车点经度,放到最后
     * @param addressArray   上车点地址,然后依次以最佳路径中点排列,
     *                       下车点地址,放到最后
     */
    public static void start(Context context, double[] latitudeArray, double[] longitudeArray,
                             String[] addressArray) {
        // The three arrays are read as parallel arrays. onCreate indexes the coordinates by
        // address position, so both coordinate arrays need at least as many entries as
        // addressArray, and index 0 must exist. FLAG_ACTIVITY_NEW_TASK lets this be called from a
        // Context that is not an Activity.
        Intent intent = new Intent(context, RoutePlanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("latitude_array", latitudeArray);
        intent.putExtra("longitude_array", longitudeArray);
        intent.putExtra("address_array", addressArray);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Keys must match those written in start(); element 0 of each array is read
        // unconditionally just below.
        final double[] latitudeArrays = intent.getDoubleArrayExtra("latitude_array");
        final double[] longitudeArrays = intent.getDoubleArrayExtra("longitude_array");
        final String[] addressArrays = intent.getStringArrayExtra("address_array");

        // The first segment's start is left unset here and filled in from the first location fix.
        // Example: addresses A, B, C give three segments: location→A, A→B, B→C.
        dataSet.add(new RouteLineModel() {{
            latLngEnd = new LatLng(latitudeArrays[0], longitudeArrays[0]);
            addressStart = "我的位置";
            addressEnd = addressArrays[0];
        }});

        // Starts at 1 so that each segment pairs point i-1 with point i; a single address yields
        // only the location segment.
        for (int i = 1; i < addressArrays.length; i++) {
            RouteLineModel routeLineModel = new RouteLineModel();
            routeLineModel.latLngStart = new LatLng(latitudeArrays[i - 1], longitudeArrays[i - 1]);
            routeLineModel.latLngEnd = new LatLng(latitudeArrays[i], longitudeArrays[i]);
            routeLineModel.addressStart = addressArrays[i - 1];
            routeLineModel.addressEnd = addressArrays[i];
            dataSet.add(routeLineModel);
        }

        setContentView(R.layout.activity_route_plan);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(RoutePlanSearchViewModel.class);

        RouteLineFragment fragment = RouteLineFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

        // init data
        final DataGenerator generator = new DataGenerator(dataSet);
        // For each model that already holds a driving result, draws it at its position in the
        // received list. That position is then used as a dataSet index, so the list must be in
        // dataSet order. postValue lets this callback deliver the list whichever thread calls it.
        generator.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                List<RouteLineModel> list = (List<RouteLineModel>) arg;
                // 绘图操作
                for (RouteLineModel routeLineModel : list) {
                    if (routeLineModel.driving != null) {
                        updateDriving(list.indexOf(routeLineModel), routeLineModel.driving);
                    }
                }
                viewModel.routeLines.postValue(list);
            }
        });

        viewModelProvider.get(LocationViewModel.class)
                .observeLocation(this, new androidx.lifecycle.Observer<BDLocation>() {
                    // Set on the first usable fix, so the generator runs only once; later location
                    // updates are ignored.
                    boolean flag = false;

                    @Override
                    public void onChanged(BDLocation bdLocation) {
                        if (bdLocation == null) return;

                        if (!flag) {
                            flag = true;
                            // Segment 0 needs both ends before the generator runs, so the start is
                            // filled in first.
                            dataSet.get(0).latLngStart = new LatLng(bdLocation.getLatitude(),
                                    bdLocation.getLongitude());
                            generator.run();
                        }
                    }
                });
        // Added with no container and no tag.
        LocationFragment locationFragment = new LocationFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(locationFragment, null)
                .commit();

        // map
        map_view = findViewById(R.id.map_view);
        map = map_view.getMap();
        // Any marker click opens the suggestion search; returning true consumes the event.
        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                RoutePlanActivity.this.startActivity();
                return true;
            }
        });

        // goNav
        View tv_go_nav = findViewById(R.id.tv_go_nav);
        // Rounded 5dp background in the same colour as the first route colour.
        tv_go_nav.setBackground(new GradientDrawable() {{
            setColor(0xFF00C7C4);
            setCornerRadius(SizeUtils.dp2px(5));
        }});
        tv_go_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LatLng startLatLng = new LatLng(39.915291, 116.403857);
                LatLng endLatLng = new LatLng(40.056858, 116.308194);
                NaviParaOption naviParaOption = new NaviParaOption()
                        .startPoint(startLatLng)
                        .endPoint(endLatLng)
                        .startName("天安门")
                        .endName("百度大厦");
                // If the installed map app cannot handle walking navigation, the exception is
                // printed and nothing opens.
                try {
                    BaiduMapNavigation.openBaiduMapWalkNavi(naviParaOption, view.getContext());
                } catch (BaiduMapAppNotSupportNaviException exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has its own lifecycle, so each activity callback is forwarded to it.
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own pause.
        map_view.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is released before the activity is torn down.
        map_view.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data counts. SuggestionSearchActivity.onActivityResult throws when
        // the extra is missing.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                SuggestionResult.SuggestionInfo suggestionInfo =
                        SuggestionSearchActivity.onActivityResult(data);

                LatLng latLng = suggestionInfo.getPt();
                // 更新开始位置
                dataSet.get(0).latLngStart = latLng;
                // 重新规划路线
                viewModel.drivingSearch(latLng, dataSet.get(0).latLngEnd);
            }
        }
    }

    /**
     * 绘制第 index 段的自驾路线,并将结果缓存在 driving 里
     */
    public void updateDriving(int index, DrivingModel drivingModel) {
        // Both the driving and the transit overlays of this segment are removed first, so a
        // segment shows only one mode at a time. The overlay lists are also emptied, so a later
        // call cannot remove them twice.
        RouteLineModel pairLatLngModel = dataSet.get(index);
        if (pairLatLngModel.driving != null && pairLatLngModel.driving.overlays != null) {
            List<Overlay> overlays = pairLatLngModel.driving.overlays;
            for (Overlay overlay : overlays) {
                overlay.remove();
            }
            overlays.clear();
        }

        if (pairLatLngModel.transit != null && pairLatLngModel.transit.overlays != null) {
            List<Overlay> overlays = pairLatLngModel.transit.overlays;
            for (Overlay overlay : overlays) {
                overlay.remove();
            }
            overlays.clear();
        }

        // Builds one polyline per step that has way points. Each polyline after the first is
        // prefixed with the previous step's last point so the lines join. Example: steps [p1,p2]
        // and [p3,p4] give [p1,p2] and [p2,p3,p4]. Steps with no points are skipped without
        // resetting prev, so the next step still connects.
        List<OverlayOptions> options = new ArrayList<>();
        // drivingModel.routeLine must be non-null; only its step list is checked for null or
        // empty.
        List<DrivingRouteLine.DrivingStep> allList = drivingModel.routeLine.getAllStep();
        if (allList != null && !allList.isEmpty()) {
            LatLng prev = null;
            for (DrivingRouteLine.DrivingStep singleStep : allList) {
                List<LatLng> wayPoints = singleStep.getWayPoints();
                if (wayPoints == null || wayPoints.isEmpty()) continue;
                List<LatLng> list = new ArrayList<>();
                if (prev != null) {
                    list.add(prev);
                }
                list.addAll(wayPoints);
                options.add(new PolylineOptions()
                        .points(list)
                        .width(10)
                        .color(colors.get(index % colors.size()))
                        .zIndex(0));
                prev = wayPoints.get(wayPoints.size() - 1);
            }
        }
        drivingModel.options = options;
        // The returned overlays are kept on the model so the next redraw of this segment can
        // remove them.
        drivingModel.overlays = map.addOverlays(options);
        pairLatLngModel.driving = drivingModel;

        // Only segment 0 gets the marker, because only its start can be changed from the marker.
        // The marker uses zIndex 2 to draw above the route lines at 0.
        if (index == 0) {
            if (currentOverlay != null) {
                currentOverlay.remove();
            }
            currentOverlay = map.addOverlay(new MarkerOptions()
                    .position(pairLatLngModel.latLngStart)
                    .anchor(0.5f, 0.5f)
                    .zIndex(2)
                    .icon(createIcon()));
        }
    }

    /**
     * 绘制第 index 段的公交路线,并将结果缓存在 transit 里
     */
    public void updateTransit(int index, TransitModel transitModel) {
        // Works like updateDriving: clears both modes' overlays, then draws transit steps with the
        // same joining and colour rules. It adds no start marker.
        RouteLineModel pairLatLngModel = dataSet.get(index);
        if (pairLatLngModel.driving != null && pairLatLngModel.driving.overlays != null) {
            List<Overlay> overlays = pairLatLngModel.driving.overlays;
            for (Overlay overlay : overlays) {
                overlay.remove();
            }
            overlays.clear();
        }

        if (pairLatLngModel.transit != null && pairLatLngModel.transit.overlays != null) {
            List<Overlay> overlays = pairLatLngModel.transit.overlays;
            for (Overlay overlay : overlays) {
                overlay.remove();
            }
            overlays.clear();
        }

        List<OverlayOptions> options = new ArrayList<>();
        List<TransitRouteLine.TransitStep> allList = transitModel.routeLine.getAllStep();
        if (allList != null && !allList.isEmpty()) {
            LatLng prev = null;
            for (TransitRouteLine.TransitStep singleStep : allList) {
                List<LatLng> wayPoints = singleStep.getWayPoints();
                if (wayPoints == null || wayPoints.isEmpty()) continue;
                List<LatLng> list = new ArrayList<>();
                if (prev != null) {
                    list.add(prev);
                }
                list.addAll(wayPoints);
                options.add(new PolylineOptions()
                        .points(list)
                        .width(10)
                        .color(colors.get(index % colors.size()))
                        .zIndex(0));
                prev = wayPoints.get(wayPoints.size() - 1);
            }
        }
        transitModel.options = options;
        // Kept on the model so a later driving or transit redraw of this segment can remove these
        // lines.
        transitModel.overlays = map.addOverlays(options);
        pairLatLngModel.transit = transitModel;

    }

    /**
     * Takes no parameters, so it does not override Activity.startActivity(Intent); the marker
     * listener calls it explicitly.
     */
    private void startActivity() {
        SuggestionSearchActivity.startActivityForResult(this, REQUEST_CODE);
    }

    /**
     * The span starts at index 5, just after the space at index 4, so only the second phrase is
     * coloured and underlined. fromView renders the inflated view into a bitmap, so the marker
     * shows the text as it is when this runs.
     */
    private BitmapDescriptor createIcon() {
        View view = View.inflate(this, R.layout.marker_view, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        SpannableString spannableString = new SpannableString("起始位置 点击修改");
        spannableString.setSpan(new ForegroundColorSpan(0xFF00C7C4),
                5,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(),
                5,
                spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_name.setText(spannableString);
        return BitmapDescriptorFactory.fromView(view);
    }
}
