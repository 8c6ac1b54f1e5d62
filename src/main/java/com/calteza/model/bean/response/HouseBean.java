/*
 * Flat house record reused by several paged responses; apart from four list fields, every value,
 * including price, floors and coordinates, is a String.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class HouseBean {
    public List<String> remarkTagList;
    public String countryName;
    public String buyerCancelReason;
    public String cityCode;
    public String reserveTime;
    public String extState;
    public String reviewTime;
    public String reviewUserId;
    public String commentImage;
    public String commentRemark;
    public String userId;
    /**
     * houseTag, houseTagWeb and the typed houseTagList are separate fields, and this class keeps
     * no link between them.
     */
    public String houseTag;
    public String roomNum;
    public String isComment;
    public String imageUrl;
    public String price;
    public String createTime;
    /**
     * Typed as a String here, unlike GetAllByIdBean, where the extended info is a nested object.
     */
    public String businessHouseExtInfo;
    public String construction;
    public String billState;
    public String commentTag;
    public String sellerRefuseReason;
    public String structureType;
    public String toiletNum;
    public String ownerName;
    public String id;
    public String sittingNum;
    public String permitState;
    public String unitNum;
    public String communityId;
    public String communityName;
    public String selfFloor;
    public String totalFloor;
    public String buildingNum;
    public String state;
    public String ownerPhone;
    public String baseState;
    public String countyName;
    public String houseId;
    public String houseState;
    public String discount;
    public String isSelf;
    public String videoState;
    public String location;
    public List<HouseTag> houseTagList;
    public String isRefuse;
    public String isDeal;
    public String stateString;
    public String houseTagWeb;
    public List<String> remarkImgList;
    public String longitude;
    public List<String> towards;
    public String bedNum;
    public String dimension;
    public String unitPrice;
    public String streetId;
    /**
     * resourseList is a single String in this class, not a list.
     */
    public String resourseList;
    public String reason;
    public String number;
    public String mainTitle;
    public String subTitle;
    public String streetName;
    public String serial;
    public String transFlag;
    public String cityName;
    public String userName;
    public String reserveDate;
    public String reserveStatus;
    public String countyCode;
    public String sellerCancelReason;
    /**
     * A single toward string and the towards list both exist, and the class keeps them
     * independent.
     */
    public String toward;
    public String commentTagString;
}
