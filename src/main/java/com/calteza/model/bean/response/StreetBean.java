/*
 * Plain data holder whose fields, the coordinates included, are all text.
 */
package com.calteza.model.bean.response;

/**
 * One street of a district (DistrictBean.listStreet).
 */
public class StreetBean {
    public String id;
    public String name;
    public String abname;
    public String cityId;
    public String areaId;
    public String longitude;
    public String dimension;
}
