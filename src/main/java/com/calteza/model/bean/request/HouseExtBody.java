/*
 * Holds extra house attributes as strings, linked to a house through houseId; prices and the
 * mortgage amount are text, and nothing is validated or converted here.
 */
package com.calteza.model.bean.request;

public class HouseExtBody {
    public String buyPrice;
    public String houseType;
    public String elevator;
    public String houseProperty;
    public String within;
    public String mortgage;
    public String familyNum;
    public String builtYear;
    public String elevatorNum;
    public String buildingType;
    public String houseUpdateTime;
    public String rightsProperty;
    public String decorate;
    public String heating;
    public String onlyHouse;
    public String backPhone;
    public String mortgageAmount;
    //房屋ID
    public String houseId;
}
