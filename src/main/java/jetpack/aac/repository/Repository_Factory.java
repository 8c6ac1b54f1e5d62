/*
 * Builds Repository objects from a Webservice that the stored provider resolves on each request.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<Webservice> webserviceProvider;

  public Repository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public Repository get() {
    // No instance is cached, so repeated calls return distinct repositories.
    return newInstance(webserviceProvider.get());
  }

  public static Repository_Factory create(Provider<Webservice> webserviceProvider) {
    return new Repository_Factory(webserviceProvider);
  }

  public static Repository newInstance(Webservice webservice) {
    return new Repository(webservice);
  }
}
