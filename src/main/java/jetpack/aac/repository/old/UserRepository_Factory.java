/*
 * Builds UserRepository objects for Dagger. The factory holds a Provider of Webservice, and get()
 * takes a Webservice from it and passes it to newInstance, which calls the constructor.
 */
package jetpack.aac.repository.old;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Webservice> webserviceProvider;

  public UserRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public UserRepository get() {
    // Each call reads the provider again, so whether repositories share one Webservice depends on
    // how that provider is scoped.
    return newInstance(webserviceProvider.get());
  }

  public static UserRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new UserRepository_Factory(webserviceProvider);
  }

  public static UserRepository newInstance(Webservice webservice) {
    return new UserRepository(webservice);
  }
}
