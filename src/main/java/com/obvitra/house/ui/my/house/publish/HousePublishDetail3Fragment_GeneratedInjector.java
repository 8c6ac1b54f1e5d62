/*
 * Declares one method that supplies dependencies to a given HousePublishDetail3Fragment instance.
 */
package com.obvitra.house.ui.my.house.publish;

public interface HousePublishDetail3Fragment_GeneratedInjector {
  void injectHousePublishDetail3Fragment(HousePublishDetail3Fragment housePublishDetail3Fragment);
}
