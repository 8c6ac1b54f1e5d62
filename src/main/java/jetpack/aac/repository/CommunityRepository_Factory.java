/*
 * Produces CommunityRepository objects by fetching a Webservice from the stored provider and
 * passing it to the repository constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class CommunityRepository_Factory implements Factory<CommunityRepository> {
  private final Provider<Webservice> webserviceProvider;

  public CommunityRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public CommunityRepository get() {
    // The provider is consulted on every call, and a new repository is constructed each time
    // rather than cached.
    return newInstance(webserviceProvider.get());
  }

  public static CommunityRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new CommunityRepository_Factory(webserviceProvider);
  }

  public static CommunityRepository newInstance(Webservice webservice) {
    return new CommunityRepository(webservice);
  }
}
