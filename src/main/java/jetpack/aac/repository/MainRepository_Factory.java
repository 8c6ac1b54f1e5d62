/*
 * Supplies MainRepository instances by resolving the Webservice provider and forwarding its result
 * to the constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<Webservice> webserviceProvider;

  public MainRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public MainRepository get() {
    // Each call constructs a new repository, so any sharing comes only from the provider returning
    // the same Webservice.
    return newInstance(webserviceProvider.get());
  }

  public static MainRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new MainRepository_Factory(webserviceProvider);
  }

  public static MainRepository newInstance(Webservice webservice) {
    return new MainRepository(webservice);
  }
}
