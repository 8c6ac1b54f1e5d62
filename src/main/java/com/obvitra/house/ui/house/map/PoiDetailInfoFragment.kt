/*
 * Asks Baidu route-plan search for a walking route between two points and turns the first route
 * returned into map overlay options. The start and end, when present, get markers, and every step
 * entrance gets a rotated node marker. The last step's exit gets one more marker. Each step's way
 * points become a polyline joined to the end of the previous step. Every marked location is also
 * added to one LatLngBounds.Builder. The search object is destroyed as soon as the walking result
 * arrives.
 */
package com.obvitra.house.ui.house.map

import android.graphics.Color
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.blankj.utilcode.util.ColorUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class PoiDetailInfoFragment : Hilt_PoiDetailInfoFragment() {

    /**
     * 根据第一条步行路线收集起终点、节点标记和各段折线
     */
    private fun updateUI(routeLines: List<WalkingRouteLine>) {
        // The labels let inner lambdas reach this bounds builder and the overlay list, even though
        // the nested apply blocks rebind this.
        LatLngBounds.Builder().apply builder@{
            arrayListOf<OverlayOptions>().apply overlays@{
                // Only the first route line is used, so an empty list builds nothing.
                routeLines.firstOrNull()?.let { walkingRouteLine: WalkingRouteLine ->
                    walkingRouteLine.starting?.apply {
                        // Here this@apply is the route node, and its location is both marked and
                        // added to the bounds. Endpoint markers use z-index 10, so they draw above
                        // step nodes (1) and lines (0).
                        this@apply.location.let {
                            this@builder.include(it)
                            MarkerOptions()
                                .position(it)
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
                                .zIndex(10)
                                .apply(this@overlays::add)
                        }
                    }
                    walkingRouteLine.terminal?.apply {
                        this@apply.location.let {
                            this@builder.include(it)
                            MarkerOptions()
                                .position(it)
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
                                .zIndex(10)
                                .apply(this@overlays::add)
                        }
                    }

                    walkingRouteLine.allStep?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, step ->
                        step.entrance?.apply {
                            this@apply.location.let {
                                this@builder.include(it)
                                // The anchor is centred so the icon pivots on the point. The
                                // rotation is 360 minus the step direction, so a direction of 90
                                // gives 270.
                                MarkerOptions()
                                    .position(it)
                                    .rotate(360 - step.direction.toFloat())
                                    .zIndex(1)
                                    .anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png"))
                                    .apply(this@overlays::add)
                            }
                        }

                        // Only the last step adds an exit marker. With three steps, indices 0 to
                        // 2, only step 2 does.
                        takeIf { index == walkingRouteLine.allStep.lastIndex }
                            ?.let {
                                step.exit?.apply {
                                    this@apply.location.let {
                                        this@builder.include(it)
                                        MarkerOptions()
                                            .position(it)
                                            .anchor(0.5f, 0.5f)
                                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png"))
                                            .zIndex(1)
                                            .apply(this@overlays::add)
                                    }
                                }
                            }
                    }

                    // Pairs each step with the last way point of the step before it, or with null
                    // for the first step. For example, step 1 is paired with step 0's last point.
                    walkingRouteLine.allStep?.takeIf { it.isNotEmpty() }?.mapIndexed { index, step ->
                        step to takeIf { index > 0 }?.let {
                            walkingRouteLine.allStep[index - 1].wayPoints?.lastOrNull()
                        }
                    }?.forEach { (step, starting) ->
                        step.wayPoints?.takeIf { it.isNotEmpty() }?.toMutableList()?.apply {
                            // 接上一段的终点，使折线连续
                            starting?.let { add(0, it) }
                            // The extended list is a copy, so the route's own way points stay
                            // unchanged. A step with null or empty way points gets no line.
                            PolylineOptions()
                                .points(this)
                                .width(10)
                                .color(Color.argb(178, 0, 78, 255))
                                .color(ColorUtils.getRandomColor())
                                .zIndex(0)
                                .apply(this@overlays::add)
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps both coordinates as location plan nodes for a walking request.
     */
    private fun toWalkingRoutePlanOption(from: LatLng, to: LatLng): WalkingRoutePlanOption {
        return WalkingRoutePlanOption()
            .from(PlanNode.withLocation(from))
            .to(PlanNode.withLocation(to))
    }


    /**
     * Each call makes a new RoutePlanSearch. The listener is set in the first apply and the
     * request is sent in the second, so the listener is in place before any result arrives.
     */
    private fun walkingSearch(from: LatLng, to: LatLng) {
        RoutePlanSearch.newInstance().apply {
            setOnGetRoutePlanResultListener(object : OnGetRoutePlanResultListener {
                override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
                    // Destroying first releases the search on every path: null, failed and
                    // successful results.
                    this@apply.destroy()
                    walkingRouteResult ?: return
                    // Any error code or non-zero status drops the result without touching the UI.
                    if (walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR ||
                        walkingRouteResult.status != 0 /*返回状态正常*/
                    ) {
                        return
                    }

                    updateUI(walkingRouteResult.routeLines)
                }

                // Only a walking route is requested, so the other route callbacks do nothing.
                override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {
                }

                override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {
                }

                override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
                }

                override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {
                }

                override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
                }

            })
        }.apply {
            // Inside this apply, the one-argument call resolves to RoutePlanSearch.walkingSearch,
            // not to this fragment's two-argument method, so it does not recurse.
            walkingSearch(toWalkingRoutePlanOption(from, to))
        }

    }

}
