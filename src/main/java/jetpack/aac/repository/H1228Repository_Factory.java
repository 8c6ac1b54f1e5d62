/*
 * Supplies H1228Repository instances by resolving the Webservice provider and handing its value to
 * the constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class H1228Repository_Factory implements Factory<H1228Repository> {
  private final Provider<Webservice> webserviceProvider;

  public H1228Repository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public H1228Repository get() {
    // A new repository is created on every call, and the provider is asked again each time.
    return newInstance(webserviceProvider.get());
  }

  public static H1228Repository_Factory create(Provider<Webservice> webserviceProvider) {
    return new H1228Repository_Factory(webserviceProvider);
  }

  public static H1228Repository newInstance(Webservice webservice) {
    return new H1228Repository(webservice);
  }
}
