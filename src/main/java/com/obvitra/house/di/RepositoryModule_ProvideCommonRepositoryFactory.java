/*
 * Supplies a CommonRepository by handing a Webservice and a CoroutineScope to RepositoryModule's
 * provideCommonRepository. The two Providers are held from construction and consulted on every
 * get. The static entry point lets callers pass values directly.
 */
package com.obvitra.house.di;

import com.obvitra.house.data.repository.CommonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

import kotlinx.coroutines.CoroutineScope;

public final class RepositoryModule_ProvideCommonRepositoryFactory implements Factory<CommonRepository> {
  private final Provider<Webservice> webserviceProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public RepositoryModule_ProvideCommonRepositoryFactory(Provider<Webservice> webserviceProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.webserviceProvider = webserviceProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * Resolves the webservice first and the scope second, because arguments are evaluated left to
   * right. No result is stored, so repeated calls repeat both lookups and the module call.
   */
  @Override
  public CommonRepository get() {
    return provideCommonRepository(webserviceProvider.get(), externalScopeProvider.get());
  }

  public static RepositoryModule_ProvideCommonRepositoryFactory create(
      Provider<Webservice> webserviceProvider, Provider<CoroutineScope> externalScopeProvider) {
    return new RepositoryModule_ProvideCommonRepositoryFactory(webserviceProvider, externalScopeProvider);
  }

  public static CommonRepository provideCommonRepository(Webservice webservice,
      CoroutineScope externalScope) {
    // Fails with NullPointerException if the module returns null, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCommonRepository(webservice, externalScope));
  }
}
