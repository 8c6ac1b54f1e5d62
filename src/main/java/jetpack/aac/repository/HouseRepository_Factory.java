/*
 * Creates HouseRepository instances, each built around the Webservice that the stored provider
 * supplies.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class HouseRepository_Factory implements Factory<HouseRepository> {
  private final Provider<Webservice> webserviceProvider;

  public HouseRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public HouseRepository get() {
    return newInstance(webserviceProvider.get());
  }

  public static HouseRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new HouseRepository_Factory(webserviceProvider);
  }

  /**
   * Lets callers that already own a Webservice build the repository directly, without any
   * provider.
   */
  public static HouseRepository newInstance(Webservice webservice) {
    return new HouseRepository(webservice);
  }
}
