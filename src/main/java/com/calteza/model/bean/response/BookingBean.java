/*
 * Paged result whose entries group a times value and a count with the houses listed under it as
 * HouseBean items.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class BookingBean {

    public String recordsTotal;
    public String pageCount;
    public String pageNo;
    public String pageSize;
    public List<Booking> data;

    public static class Booking {
        public String times;
        public String count;
        public List<HouseBean> houseList;
    }
}
