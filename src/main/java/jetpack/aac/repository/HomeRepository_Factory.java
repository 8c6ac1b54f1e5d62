/*
 * Creates HomeRepository objects, pulling a Webservice from the held provider for each one.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<Webservice> webserviceProvider;

  public HomeRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public HomeRepository get() {
    // Nothing is cached, so two calls give two distinct repositories, possibly sharing one
    // Webservice.
    return newInstance(webserviceProvider.get());
  }

  public static HomeRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new HomeRepository_Factory(webserviceProvider);
  }

  public static HomeRepository newInstance(Webservice webservice) {
    return new HomeRepository(webservice);
  }
}
