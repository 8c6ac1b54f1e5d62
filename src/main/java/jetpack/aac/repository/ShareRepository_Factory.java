/*
 * Produces ShareRepository objects by pulling a Webservice from the stored provider and passing it
 * to the constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class ShareRepository_Factory implements Factory<ShareRepository> {
  private final Provider<Webservice> webserviceProvider;

  public ShareRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public ShareRepository get() {
    return newInstance(webserviceProvider.get());
  }

  public static ShareRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new ShareRepository_Factory(webserviceProvider);
  }

  /**
   * Static shortcut for callers that already hold a Webservice, with no provider involved.
   */
  public static ShareRepository newInstance(Webservice webservice) {
    return new ShareRepository(webservice);
  }
}
