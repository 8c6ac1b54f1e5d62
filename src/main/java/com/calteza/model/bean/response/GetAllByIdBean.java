/*
 * Deprecated full house record: base fields, a list of Resource entries and a nested HouseExtInfo
 * of extended attributes, all values as strings.
 */
package com.calteza.model.bean.response;

import java.util.List;

@Deprecated
public class GetAllByIdBean {

    public String userId;
    public String videoState;
    public String houseState;
    /**
     * The field is spelled resourseList, and any code reading it by name must use that spelling.
     */
    public List<Resource> resourseList;
    public String bedNum;
    public String extState;
    public String price;
    public String createTime;
    public String construction;
    public String billState;
    public String structureType;
    public String toiletNum;
    public String ownerName;
    public String id;
    public String sittingNum;
    public String permitState;
    public String unitNum;
    public String communityId;
    public String toward;
    public String totalFloor;
    public String buildingNum;
    public String state;
    public String ownerPhone;
    public String baseState;
    public String communityName;
    public String roomNum;
    /**
     * Starts null and stays so unless set, so readers check it before reaching into its fields.
     */
    public HouseExtInfo houseExtInfo;

    /**
     * Carries most of HouseExtBody's attributes, all but mortgageAmount, plus id, userId and
     * createTime.
     */
    public static class HouseExtInfo {
        public String familyNum;
        public String houseId;
        public String heating;
        public String userId;
        public String buyPrice;
        public String within;
        public String mortgage;
        public String backPhone;
        public String id;
        public String onlyHouse;
        public String houseType;
        public String decorate;
        public String buildingType;
        public String houseUpdateTime;
        public String builtYear;
        public String createTime;
        public String elevatorNum;
        public String rightsProperty;
        public String elevator;
        public String houseProperty;
    }

    /**
     * One media item attached to the house, with url, type and typeId as text.
     */
    public static class Resource {
        public String id;
        public String url;
        public String typeId;
        public String createTime;
        public String type;
    }
}
