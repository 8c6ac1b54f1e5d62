/*
 * Declares one method that supplies dependencies to a given HousePublishDetail2Fragment instance.
 */
package com.obvitra.house.ui.my.house.publish;

public interface HousePublishDetail2Fragment_GeneratedInjector {
  void injectHousePublishDetail2Fragment(HousePublishDetail2Fragment housePublishDetail2Fragment);
}
