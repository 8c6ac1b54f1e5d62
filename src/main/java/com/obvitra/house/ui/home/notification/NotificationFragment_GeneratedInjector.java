/*
 * Declares one method a component implements to inject NotificationFragment.
 */
package com.obvitra.house.ui.home.notification;

public interface NotificationFragment_GeneratedInjector {
  void injectNotificationFragment(NotificationFragment notificationFragment);
}
