/*
 * Declares one method that supplies dependencies to a given BookingRemarkFragment instance.
 */
package com.obvitra.house.ui.my.booking.remark;

public interface BookingRemarkFragment_GeneratedInjector {
  void injectBookingRemarkFragment(BookingRemarkFragment bookingRemarkFragment);
}
