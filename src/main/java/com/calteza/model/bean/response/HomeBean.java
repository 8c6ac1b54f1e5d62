/*
 * Groups three nested holders: AD, an image with a link; Grid, an icon entry with a code and link;
 * and List7th, a paged HouseBean list whose counts are boxed Integers.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class HomeBean {

    public static class AD {
        public String imageUrl;
        public String linkUrl;
    }

    public static class Grid {
        public String imageUrl;
        public String iconName;
        public String codeInfo;
        public String linkUrl;
    }

    public static class List7th {
        public Integer pageNo;
        public Integer pageSize;
        public Integer recordsTotal;
        public Integer pageCount;
        public List<HouseBean> data;
        public Integer recordsFiltered;
        public String extend;
    }
}
