/*
 * Describes a community with place names and ids, coordinates, pricing and building details, every
 * field a String.
 */
package com.calteza.model.bean.response;

public class CommunityBean {

    public String countyId;
    public String cityName;
    /**
     * Coordinates are text, so longitude and dimension need parsing before numeric use, and they
     * stay null when absent.
     */
    public String longitude;
    public String total;
    public String parking;
    public String createTime;
    public String cityId;
    public String spell;
    public String id;
    public String firstSpell;
    public String name;
    public String unitPrice;
    public String state;
    public String countyName;
    public String volumeRatio;
    public String streetName;
    public String dimension;
    public String buildType;
    public String streetId;
    public String management;
    public String communityName;
    public String communityId;
    public String address;
    public String postCode;
}
