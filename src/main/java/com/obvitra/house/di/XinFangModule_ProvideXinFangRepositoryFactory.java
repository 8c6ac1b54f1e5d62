/*
 * Supplies a XinFangRepository by giving a Webservice and a CoroutineScope to XinFangModule's
 * provideXinFangRepository. An instance built by create keeps both Providers and reads them on
 * each get. Callers with ready values can use the static method instead.
 */
package com.obvitra.house.di;

import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

import kotlinx.coroutines.CoroutineScope;

public final class XinFangModule_ProvideXinFangRepositoryFactory implements Factory<XinFangRepository> {
  private final Provider<Webservice> webserviceProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public XinFangModule_ProvideXinFangRepositoryFactory(Provider<Webservice> webserviceProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.webserviceProvider = webserviceProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * The left-to-right argument order asks the webservice provider before the scope provider. No
   * result is kept, so each call repeats both lookups and the module call.
   */
  @Override
  public XinFangRepository get() {
    return provideXinFangRepository(webserviceProvider.get(), externalScopeProvider.get());
  }

  public static XinFangModule_ProvideXinFangRepositoryFactory create(
      Provider<Webservice> webserviceProvider, Provider<CoroutineScope> externalScopeProvider) {
    return new XinFangModule_ProvideXinFangRepositoryFactory(webserviceProvider, externalScopeProvider);
  }

  public static XinFangRepository provideXinFangRepository(Webservice webservice,
      CoroutineScope externalScope) {
    // A null repository from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(XinFangModule.INSTANCE.provideXinFangRepository(webservice, externalScope));
  }
}
