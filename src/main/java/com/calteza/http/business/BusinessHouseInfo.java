/*
 * Holds one house listing's fields as public boxed values, so absent numbers stay null, and can be
 * passed through Java serialization.
 */
package com.calteza.http.business;

import java.io.Serializable;

@Deprecated
public class BusinessHouseInfo implements Serializable {
    /**
     * Kept constant so that copies serialized by an earlier build still deserialize. Fields absent
     * from a stream are left null.
     */
    public static final long serialVersionUID = 1L;

    public Integer id;
    public Integer communityId;
    public String communityName;
    public Integer baseState;
    public Integer state;
    public Integer vedioState;
    public Integer extState;
    public Integer houseState;
    public Integer billState;
    public Integer permitState;
    public String serial;
    public Integer userId;
    public String toward;
    public String roomNum;
    public String buildingNum;
    public Integer unitNum;
    public String ownerName;
    public String ownerPhone;
    public Integer reviewUserId;
    public String[] towards;
    public Integer structureType;
    public Integer sittingNum;
    public Integer bedNum;
    public Integer toiletNum;
    public Integer totalFloor;
    public Integer selfFloor;
    public Double construction;
    public Double price;


}
