/*
 * Creates HouseDetailRepository objects by obtaining a Webservice from the stored provider and
 * passing it to the constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class HouseDetailRepository_Factory implements Factory<HouseDetailRepository> {
  private final Provider<Webservice> webserviceProvider;

  public HouseDetailRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public HouseDetailRepository get() {
    // The provider is resolved only here, never at construction, and each call yields a new
    // repository.
    return newInstance(webserviceProvider.get());
  }

  public static HouseDetailRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new HouseDetailRepository_Factory(webserviceProvider);
  }

  public static HouseDetailRepository newInstance(Webservice webservice) {
    return new HouseDetailRepository(webservice);
  }
}
