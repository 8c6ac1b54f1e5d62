/*
 * Creates QualificationRepository instances by resolving the Webservice provider and passing its
 * result to the constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class QualificationRepository_Factory implements Factory<QualificationRepository> {
  private final Provider<Webservice> webserviceProvider;

  public QualificationRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public QualificationRepository get() {
    // The provider is resolved at call time rather than at construction, and each call builds a
    // separate repository.
    return newInstance(webserviceProvider.get());
  }

  public static QualificationRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new QualificationRepository_Factory(webserviceProvider);
  }

  public static QualificationRepository newInstance(Webservice webservice) {
    return new QualificationRepository(webservice);
  }
}
