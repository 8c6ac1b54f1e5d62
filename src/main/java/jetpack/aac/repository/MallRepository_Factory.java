/*
 * Produces MallRepository objects, each holding the Webservice that the stored provider returns.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class MallRepository_Factory implements Factory<MallRepository> {
  private final Provider<Webservice> webserviceProvider;

  public MallRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public MallRepository get() {
    // The provider is queried afresh on every call, and no repository instance is kept here.
    return newInstance(webserviceProvider.get());
  }

  public static MallRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new MallRepository_Factory(webserviceProvider);
  }

  public static MallRepository newInstance(Webservice webservice) {
    return new MallRepository(webservice);
  }
}
