/*
 * Holds a house's details as public fields, all strings except the towards list, so numeric values
 * such as floor counts and price are carried as text.
 */
package com.calteza.model.bean.request;

import java.util.List;

public class HouseBody {
    public String communityId;
    public String communityName;
    public List<String> towards;
    public String structureType;
    public String unitNum;
    public String buildingNum;
    public String construction;
    public String totalFloor;
    public String roomNum;
    public String sittingNum;
    public String toiletNum;
    public String bedNum;
    public String price;
    public String ownerName;
    public String ownerPhone;
    public String id;
}
