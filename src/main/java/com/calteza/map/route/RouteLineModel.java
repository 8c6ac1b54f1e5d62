/*
 * Mutable holder for one route item: start and end coordinates and addresses, a selection flag,
 * and the driving and transit results filled in by searches.
 */
package com.calteza.map.route;

import com.baidu.mapapi.model.LatLng;
import com.calteza.map.route.driving.DrivingModel;
import com.calteza.map.route.transit.TransitModel;

import java.util.List;

/**
 * 路线规划的子项
 */
public class RouteLineModel {
    public LatLng latLngStart;
    public String addressStart;
    public LatLng latLngEnd;
    public String addressEnd;
    public boolean selected;//是否被选中

    public DrivingModel driving;//汽车路线初始数据模型
    public TransitModel transit;//公交路线初始数据模型
    public List<DrivingModel> drivingModels;//汽车路线数据模型
    public List<TransitModel> transitModels;//公交路线数据模型
}
