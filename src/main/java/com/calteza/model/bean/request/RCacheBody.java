package com.calteza.model.bean.request;

/**
 * 查询条件
 */
public class RCacheBody {

    //查询类型码表——关注的城市和小区：cityCode communityCode
    // 排序
    public String type;
    //请求时间，当前时间如：202006220900
    public String time;
    //查询城市或者小区：001 城市
    //002 小区
    //003 行业
    //004 精选房源
    public String setId;
}
