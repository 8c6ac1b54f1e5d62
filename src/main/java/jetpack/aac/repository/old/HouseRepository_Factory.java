/*
 * Builds HouseRepository objects for Dagger. The factory holds a Provider of Webservice, and get()
 * takes a Webservice from it and passes it to newInstance, which calls the constructor.
 */
package jetpack.aac.repository.old;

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
    // Each call reads the provider again, so whether repositories share one Webservice depends on
    // how that provider is scoped.
    return newInstance(webserviceProvider.get());
  }

  public static HouseRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new HouseRepository_Factory(webserviceProvider);
  }

  public static HouseRepository newInstance(Webservice webservice) {
    return new HouseRepository(webservice);
  }
}
