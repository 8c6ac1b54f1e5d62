/*
 * Supplies Repository objects to Dagger. Each get() call resolves a Webservice from the provider
 * and passes it to newInstance. create wraps a provider in a factory, and newInstance builds a
 * repository directly from a Webservice the caller already holds.
 */
package com.obvitra.house.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<Webservice> webserviceProvider;

  public Repository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public Repository get() {
    return newInstance(webserviceProvider.get());
  }

  public static Repository_Factory create(Provider<Webservice> webserviceProvider) {
    return new Repository_Factory(webserviceProvider);
  }

  public static Repository newInstance(Webservice webservice) {
    return new Repository(webservice);
  }
}
