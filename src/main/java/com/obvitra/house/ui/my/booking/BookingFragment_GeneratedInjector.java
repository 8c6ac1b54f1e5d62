/*
 * Declares one method that supplies dependencies to a given BookingFragment instance.
 */
package com.obvitra.house.ui.my.booking;

public interface BookingFragment_GeneratedInjector {
  void injectBookingFragment(BookingFragment bookingFragment);
}
