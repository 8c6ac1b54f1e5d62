/*
 * Receives route plan results for every travel mode, checks them and logs some of them. Each
 * callback returns early when the result carries an error, a nonzero status, or a null or empty
 * line list. After those checks the transit and driving callbacks print each line, while the
 * walking, mass transit, indoor and biking callbacks end there. drawTransitRoute separately turns
 * one transit line into start and end markers, step node markers, connected polylines and a map
 * status update built from the bounds of the marked points.
 */
package com.calteza.map.route;

import android.graphics.Color;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteLine;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划的回调接口，包括汽车、公交和行走
 */
@Deprecated
public class RouteCallback implements OnGetRoutePlanResultListener {

    //获取步行规划结果回调
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // The error code and the status must both be clean; a failure in either one alone ends the
        // callback.
        if (SearchResult.ERRORNO.NO_ERROR != walkingRouteResult.error) return;
        if (walkingRouteResult.status != 0) return;

        final List<WalkingRouteLine> routeLines = walkingRouteResult.getRouteLines();
        if (null == routeLines) return;
        else if (routeLines.isEmpty()) return;

    }

    //获取公交路线规划结果回调
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        // Same check order as the walking callback: first the error code, then the status, then
        // the line list.
        if (SearchResult.ERRORNO.NO_ERROR != transitRouteResult.error) return;

        if (transitRouteResult.status != 0) return;

        final List<TransitRouteLine> routeLines = transitRouteResult.getRouteLines();
        if (null == routeLines) return;
        else if (routeLines.isEmpty()) return;

        // Lines are printed in the order the result returns them, using each line's toString.
        for (TransitRouteLine line : routeLines) {
            System.out.println(line.toString());
        }

    }

    //获取跨城综合路线规划结果回调
    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        if (SearchResult.ERRORNO.NO_ERROR != massTransitRouteResult.error) return;

        if (massTransitRouteResult.status != 0) return;

        final List<MassTransitRouteLine> routeLines = massTransitRouteResult.getRouteLines();
        if (null == routeLines) return;
        else if (routeLines.isEmpty()) return;

    }

    //获取驾车路线规划结果回调
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        if (SearchResult.ERRORNO.NO_ERROR != drivingRouteResult.error) return;

        if (drivingRouteResult.status != 0) return;

        final List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
        if (null == routeLines) return;
        else if (routeLines.isEmpty()) return;


        // As in the transit case, each returned driving line gets one printed entry.
        for (DrivingRouteLine line : routeLines) {
            System.out.println(line.toString());
        }

    }

    //获取室内路线规划结果回调
    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        if (SearchResult.ERRORNO.NO_ERROR != indoorRouteResult.error) return;

        if (indoorRouteResult.status != 0) return;

        final List<IndoorRouteLine> routeLines = indoorRouteResult.getRouteLines();
        if (null == routeLines) return;
        else if (routeLines.isEmpty()) return;

    }

    //获取骑行路线规划结果回调
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        if (SearchResult.ERRORNO.NO_ERROR != bikingRouteResult.error) return;

        if (bikingRouteResult.status != 0) return;

        final List<BikingRouteLine> routeLines = bikingRouteResult.getRouteLines();
        if (null == routeLines) return;
        else if (routeLines.isEmpty()) return;

    }

    //绘制公交车路线
    private void drawTransitRoute(TransitRouteLine line) {
        // The builder collects every marked location (start, end, step entrances and the final
        // exit), so the bounds built at the end cover all of them; polyline waypoints are not
        // added to it.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //最终将路线显示到地图上的类型
        final List<PolylineOptions> polylineOptionList = new ArrayList<>();
        final List<MarkerOptions> makerOptionList = new ArrayList<>();
        final List<MarkerOptions> subEntranceMarkerList = new ArrayList<>();
        //路线起始、终点
        final RouteNode nodeStart = line.getStarting();
        final RouteNode nodeEnd = line.getTerminal();
        // Start and end markers are added only when the line has those nodes; a missing node adds
        // neither a marker nor a bounds point.
        if (null != nodeStart) {
            makerOptionList.add(new MarkerOptions()
                    .position(nodeStart.getLocation())
                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png")));
            builder.include(nodeStart.getLocation());//将起始位置添加到地图中去
        }
        //显示公交车的终点位置
        if (null != nodeEnd) {
            makerOptionList.add(new MarkerOptions()
                    .position(nodeEnd.getLocation())
                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png")));
            builder.include(nodeEnd.getLocation());
        }
        //显示各个线路的起始、终点
        LatLng rootLatLng = null;//记录上一步行走的终点
        final List<TransitRouteLine.TransitStep> listSteps = line.getAllStep();
        if (null != listSteps && !listSteps.isEmpty()) {//路线不空之前继续
            for (TransitRouteLine.TransitStep step:listSteps) {
                final RouteNode subNodeEntrance = step.getEntrance();//每个路线的入口或起始点、或行走的起始、终点
                final RouteNode subNodeExit = step.getExit();//每个路线的出口

                if (null != subNodeEntrance) {
                    subEntranceMarkerList.add(new MarkerOptions()
                            .position(subNodeEntrance.getLocation())
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png"))
                            .clickable(false));
                    builder.include(subNodeEntrance.getLocation());
                }

                // Only the last step in the list gets an exit marker; earlier steps get just their
                // entrance marker.
                if (null != subNodeExit && listSteps.indexOf(step) == listSteps.size() - 1) {
                    subEntranceMarkerList.add(new MarkerOptions()
                            .position(subNodeExit.getLocation())
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png"))
                            .clickable(false));
                    builder.include(subNodeExit.getLocation());
                }

                final List<LatLng> listPoints = step.getWayPoints();
                // A step without waypoints draws nothing and leaves rootLatLng unchanged, so the
                // next drawn step joins the last step that had points.
                if (null == listPoints || listPoints.isEmpty()) {
                    continue;
                }

                // Putting the previous step's end point first keeps the drawn path continuous:
                // steps with points [A,B] and [C,D] give the polylines [A,B] and [B,C,D].
                final List<LatLng> linkedPoints = new ArrayList<>();
                if (null != rootLatLng) {
                    linkedPoints.add(rootLatLng);
                }
                linkedPoints.addAll(listPoints);

                // An alpha of 178 out of 255 makes each segment about 70 percent opaque.
                polylineOptionList.add(new PolylineOptions()
                        .points(linkedPoints)
                        .color(Color.argb(178, 0, 78, 255)));
                rootLatLng = listPoints.get(listPoints.size() - 1);
            }//构建完成折线点
        }

        // The collected bounds become a map status update that frames all the marked points.
        final LatLngBounds latLngBounds = builder.build();
        final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);


    }

    private void ff() {
    }


}
