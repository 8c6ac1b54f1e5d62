/*
 * Builds EnterpriseRepository objects from a Webservice obtained through the provider that was
 * given at construction.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class EnterpriseRepository_Factory implements Factory<EnterpriseRepository> {
  private final Provider<Webservice> webserviceProvider;

  public EnterpriseRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public EnterpriseRepository get() {
    // Each invocation resolves the provider afresh and passes its value to newInstance, so no
    // repository is reused.
    return newInstance(webserviceProvider.get());
  }

  public static EnterpriseRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new EnterpriseRepository_Factory(webserviceProvider);
  }

  public static EnterpriseRepository newInstance(Webservice webservice) {
    return new EnterpriseRepository(webservice);
  }
}
