/*
 * Detail view of one house: top-level flags such as collect, reserve and isSelf held as strings, a
 * nested HouseDetail record and a list of banner media entries.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class HouseDetailBean {
    public String collectNum;
    /**
     * isCollect and the other flags are strings, so callers compare text rather than test
     * booleans.
     */
    public String isCollect;
    public String discount;
    public String isReserve;
    public String isSelf;
    public String reserveStatus;
    public String reserveStatusString;
    public HouseDetail houseDetail;
    /**
     * Each HouseInfoBannerBean has an int viewType that stays 0 unless set, unlike the String
     * fields here, which stay null.
     */
    public List<HouseInfoBannerBean> pictureList;

    /**
     * Overlaps HouseBean and GetAllByIdBean.HouseExtInfo, combining listing fields with extended
     * attributes and a typed houseTagList; every scalar is a String.
     */
    public static class HouseDetail {
        public String familyNum;
        public String houseProperty;
        public String buildingType;
        public String heating;
        public String builtYear;
        public String elevatorNum;
        public String thumbUrl;
        public String houseTagWeb;
        public String unitPrice;
        public String toward;
        public String userId;
        public String reviewTime;
        public String selfFloor;
        public String communityId;
        public String communityName;
        public String sittingNum;
        public String mortgage;
        public String houseStructure;
        public String nickName;
        public String structureType;
        public String streetName;
        public String houseType;
        public String longitude;
        public String bedNum;
        public String permit;
        public String countyName;
        public String elevator;
        public String year;
        public String ownerName;
        public String price;
        public String browseNum;
        public String totalFloor;
        public String decorate;
        public String dimension;
        public String subTitle;
        public String mainTitle;
        public String toiletNum;
        public String within;
        public String construction;
        public String rightsProperty;
        public List<HouseTag> houseTagList;
    }
}
