/*
 * Builds HouseResRepository objects on request from a Webservice resolved through the stored
 * provider.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class HouseResRepository_Factory implements Factory<HouseResRepository> {
  private final Provider<Webservice> webserviceProvider;

  public HouseResRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public HouseResRepository get() {
    // Every call goes through the provider again and constructs a fresh repository; this level
    // performs no null check.
    return newInstance(webserviceProvider.get());
  }

  public static HouseResRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new HouseResRepository_Factory(webserviceProvider);
  }

  public static HouseResRepository newInstance(Webservice webservice) {
    return new HouseResRepository(webservice);
  }
}
