/*
 * Produces QARepository objects, each built around a Webservice pulled from the stored provider.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class QARepository_Factory implements Factory<QARepository> {
  private final Provider<Webservice> webserviceProvider;

  public QARepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public QARepository get() {
    // A fresh repository comes back on every call, and the provider is resolved each time.
    return newInstance(webserviceProvider.get());
  }

  public static QARepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new QARepository_Factory(webserviceProvider);
  }

  public static QARepository newInstance(Webservice webservice) {
    return new QARepository(webservice);
  }
}
