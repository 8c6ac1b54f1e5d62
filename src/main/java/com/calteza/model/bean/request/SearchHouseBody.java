package com.calteza.model.bean.request;

import java.util.List;

/**
 * Search filters. sort takes a code from 1 to 6, as listed below. Each tag list holds the selected
 * option codes.
 */
public class SearchHouseBody {
    //1,创建时间倒序 2,创建时间正序 3,单价倒序 4,单价正序 5,浏览量正序 6,浏览量倒序
    public String sort;
    /**
     * pageNo and pageSize are Integers, so a null value is left out of the request.
     */
    public Integer pageNo;
    public Integer pageSize;
    public String cityId;

    //区域
    public String areaId;
    //小区
    public String communityId;
    //价格 最小
    public String minPrice;
    //价格 最大
    public String maxPrice;
    //楼层
    public List<String> livingTag;
    //户型
    public List<String> buildTag;
    //朝向
    public List<String> towardTag;
    //售价
    public List<String> priceTag;
    //取暖
    public List<String> heatingTag;
    public List<String> bedTag;
    //装修
    public List<String> decorateTag;
    //有无电梯
    public List<String> elevatorTag;
    public List<String> toiletTag;
}
