/*
 * Pairs a date string with the HouseBean list recorded under it.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class BrowseHistoryBean {

    public List<HouseBean> list;
    public String date;
}
