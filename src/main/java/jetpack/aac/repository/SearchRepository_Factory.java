/*
 * Supplies SearchRepository instances, each wired to the Webservice that the held provider
 * returns.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<Webservice> webserviceProvider;

  public SearchRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public SearchRepository get() {
    // Each call queries the provider anew and constructs a new repository around the result.
    return newInstance(webserviceProvider.get());
  }

  public static SearchRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new SearchRepository_Factory(webserviceProvider);
  }

  public static SearchRepository newInstance(Webservice webservice) {
    return new SearchRepository(webservice);
  }
}
