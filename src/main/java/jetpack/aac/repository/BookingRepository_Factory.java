/*
 * Creates a BookingRepository on demand by resolving the stored Webservice provider and passing
 * its result to the constructor.
 */
package jetpack.aac.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class BookingRepository_Factory implements Factory<BookingRepository> {
  private final Provider<Webservice> webserviceProvider;

  public BookingRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public BookingRepository get() {
    // Each call builds a new repository; whether calls share one Webservice depends on what the
    // provider returns.
    return newInstance(webserviceProvider.get());
  }

  public static BookingRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new BookingRepository_Factory(webserviceProvider);
  }

  public static BookingRepository newInstance(Webservice webservice) {
    return new BookingRepository(webservice);
  }
}
