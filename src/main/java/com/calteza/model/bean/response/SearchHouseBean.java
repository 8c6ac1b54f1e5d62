/*
 * Search result pairing a Community summary with a HouseList page; unlike most paged beans here,
 * its counts are boxed Integers that stay null when unset.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class SearchHouseBean {
    public Community community;
    public HouseList list;

    public static class HouseList {

        public Integer pageCount;
        public Integer pageNo;
        public Integer pageSize;
        public Integer recordsTotal;
        public List<HouseBean> data;
    }

    public static class Community {

        public String cityName;
        public String total;
        public String countyName;
        public String unitPrice;
        public String streetName;
        public String communityName;
    }
}
