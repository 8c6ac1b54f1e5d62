/*
 * Mutable row for the booking list: a view type, booking or house data, nested rows, and flags for
 * expanding and selecting.
 */
package com.calteza.view.my.booking;

import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.HouseBean;

import java.util.List;

public class ModelBooking {
    public int viewType;
    public BookingBean.Booking booking;
    public HouseBean houseBean;
    public List<ModelBooking> subList;
    public boolean expandable;
    public boolean selected;
}
