/*
 * Builds HouseRepository instances for Dagger. get() takes a Webservice from the injected provider
 * on every call and passes it to newInstance, so each call creates a new repository. Any sharing
 * of Webservice depends only on what the provider returns.
 */
package com.obvitra.house.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class HouseRepository_Factory implements Factory<HouseRepository> {
  private final Provider<Webservice> webserviceProvider;

  public HouseRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public HouseRepository get() {
    return newInstance(webserviceProvider.get());
  }

  public static HouseRepository_Factory create(Provider<Webservice> webserviceProvider) {
    return new HouseRepository_Factory(webserviceProvider);
  }

  public static HouseRepository newInstance(Webservice webservice) {
    return new HouseRepository(webservice);
  }
}
