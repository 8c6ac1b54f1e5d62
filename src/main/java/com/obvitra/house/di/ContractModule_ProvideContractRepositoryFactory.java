/*
 * Builds a ContractRepository by passing a Webservice and a CoroutineScope to ContractModule's
 * provideContractRepository. An instance made through create pulls both values from its Providers
 * on each get. The static method serves callers that already hold the values.
 */
package com.obvitra.house.di;

import com.obvitra.house.data.repository.ContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

import kotlinx.coroutines.CoroutineScope;

public final class ContractModule_ProvideContractRepositoryFactory implements Factory<ContractRepository> {
  private final Provider<Webservice> webserviceProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public ContractModule_ProvideContractRepositoryFactory(Provider<Webservice> webserviceProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.webserviceProvider = webserviceProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * The webservice provider is asked before the scope provider because Java evaluates arguments
   * left to right. Nothing is cached, so each call repeats both lookups and the module call.
   */
  @Override
  public ContractRepository get() {
    return provideContractRepository(webserviceProvider.get(), externalScopeProvider.get());
  }

  public static ContractModule_ProvideContractRepositoryFactory create(
      Provider<Webservice> webserviceProvider, Provider<CoroutineScope> externalScopeProvider) {
    return new ContractModule_ProvideContractRepositoryFactory(webserviceProvider, externalScopeProvider);
  }

  public static ContractRepository provideContractRepository(Webservice webservice,
      CoroutineScope externalScope) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ContractModule.INSTANCE.provideContractRepository(webservice, externalScope));
  }
}
