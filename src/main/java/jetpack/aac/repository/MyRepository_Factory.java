/*
 * Supplies MyRepository instances, each wired to a Webservice resolved from the held provider.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class MyRepository_Factory implements Factory<MyRepository> {
  private final Provider<Webservice> webserviceProvider;

  public MyRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public MyRepository get() {
    // A new repository is built on every call; the provider decides whether the Webservice is
    // shared.
    return newInstance(webserviceProvider.get());
  }

  public static MyRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new MyRepository_Factory(webserviceProvider);
  }

  public static MyRepository newInstance(Webservice webservice) {
    return new MyRepository(webservice);
  }
}
