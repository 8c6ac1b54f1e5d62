/*
 * Creates MapRepository objects by pulling a Webservice from the stored provider for each one.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class MapRepository_Factory implements Factory<MapRepository> {
  private final Provider<Webservice> webserviceProvider;

  public MapRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public MapRepository get() {
    return newInstance(webserviceProvider.get());
  }

  public static MapRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new MapRepository_Factory(webserviceProvider);
  }

  /**
   * Static construction path for code that already has a Webservice in hand.
   */
  public static MapRepository newInstance(Webservice webservice) {
    return new MapRepository(webservice);
  }
}
