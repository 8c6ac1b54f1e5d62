/*
 * Produces NewsRepository objects by resolving the Webservice provider and passing the value to
 * the constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<Webservice> webserviceProvider;

  public NewsRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public NewsRepository get() {
    // Nothing is cached at this level, so every call yields a distinct repository.
    return newInstance(webserviceProvider.get());
  }

  public static NewsRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new NewsRepository_Factory(webserviceProvider);
  }

  public static NewsRepository newInstance(Webservice webservice) {
    return new NewsRepository(webservice);
  }
}
