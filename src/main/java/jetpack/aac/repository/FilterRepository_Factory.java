/*
 * Supplies FilterRepository instances, each wired to the Webservice that the stored provider
 * returns at that moment.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class FilterRepository_Factory implements Factory<FilterRepository> {
  private final Provider<Webservice> webserviceProvider;

  public FilterRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public FilterRepository get() {
    return newInstance(webserviceProvider.get());
  }

  public static FilterRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new FilterRepository_Factory(webserviceProvider);
  }

  /**
   * A static entry point for callers that already hold a Webservice, bypassing the provider.
   */
  public static FilterRepository newInstance(Webservice webservice) {
    return new FilterRepository(webservice);
  }
}
