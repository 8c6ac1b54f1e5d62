/*
 * A district record with ids, names and timestamps as strings, plus its list of StreetBean
 * entries.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class DistrictBean {
    public String type;
    public String parent;
    public String abname;
    public List<StreetBean> listStreet;
    public String name;
    public String updated;
    public String id;
    public String created;
}
