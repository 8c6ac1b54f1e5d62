/*
 * Creates OrderRepository objects, each given the Webservice that the held provider returns.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<Webservice> webserviceProvider;

  public OrderRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public OrderRepository get() {
    // Each get() resolves the provider and builds a new repository rather than returning a stored
    // one.
    return newInstance(webserviceProvider.get());
  }

  public static OrderRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new OrderRepository_Factory(webserviceProvider);
  }

  public static OrderRepository newInstance(Webservice webservice) {
    return new OrderRepository(webservice);
  }
}
