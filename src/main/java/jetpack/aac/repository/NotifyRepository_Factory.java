/*
 * Builds NotifyRepository instances from a Webservice obtained through the stored provider at call
 * time.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class NotifyRepository_Factory implements Factory<NotifyRepository> {
  private final Provider<Webservice> webserviceProvider;

  public NotifyRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public NotifyRepository get() {
    // The provider is consulted again on each invocation, and a fresh repository is constructed.
    return newInstance(webserviceProvider.get());
  }

  public static NotifyRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new NotifyRepository_Factory(webserviceProvider);
  }

  public static NotifyRepository newInstance(Webservice webservice) {
    return new NotifyRepository(webservice);
  }
}
