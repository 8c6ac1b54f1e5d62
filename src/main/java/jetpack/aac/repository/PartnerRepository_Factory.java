/*
 * Supplies PartnerRepository instances by fetching a Webservice from the stored provider and
 * forwarding it to the constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class PartnerRepository_Factory implements Factory<PartnerRepository> {
  private final Provider<Webservice> webserviceProvider;

  public PartnerRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public PartnerRepository get() {
    // Repositories are never reused here; every call resolves the provider and constructs again.
    return newInstance(webserviceProvider.get());
  }

  public static PartnerRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new PartnerRepository_Factory(webserviceProvider);
  }

  public static PartnerRepository newInstance(Webservice webservice) {
    return new PartnerRepository(webservice);
  }
}
