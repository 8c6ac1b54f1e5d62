/*
 * Creates SquareRepository instances, each built from a Webservice resolved through the held
 * provider.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class SquareRepository_Factory implements Factory<SquareRepository> {
  private final Provider<Webservice> webserviceProvider;

  public SquareRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public SquareRepository get() {
    // The provider is asked again on every call, and a new repository is returned each time rather
    // than a cached one.
    return newInstance(webserviceProvider.get());
  }

  public static SquareRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new SquareRepository_Factory(webserviceProvider);
  }

  public static SquareRepository newInstance(Webservice webservice) {
    return new SquareRepository(webservice);
  }
}
