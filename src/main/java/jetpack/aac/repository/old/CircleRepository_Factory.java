/*
 * Builds CircleRepository objects for Dagger. The factory holds a Provider of Webservice, and
 * get() takes a Webservice from it and passes it to newInstance, which calls the constructor.
 */
package jetpack.aac.repository.old;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class CircleRepository_Factory implements Factory<CircleRepository> {
  private final Provider<Webservice> webserviceProvider;

  public CircleRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public CircleRepository get() {
    // Each call reads the provider again, so whether repositories share one Webservice depends on
    // how that provider is scoped.
    return newInstance(webserviceProvider.get());
  }

  public static CircleRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new CircleRepository_Factory(webserviceProvider);
  }

  public static CircleRepository newInstance(Webservice webservice) {
    return new CircleRepository(webservice);
  }
}
