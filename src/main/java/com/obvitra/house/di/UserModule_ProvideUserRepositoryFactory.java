/*
 * Supplies a UserRepository by passing a Webservice and a CoroutineScope to UserModule's
 * provideUserRepository. Providers handed to create or the constructor are stored and queried on
 * each get. The static method accepts already resolved values.
 */
package com.obvitra.house.di;

import com.obvitra.house.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

import kotlinx.coroutines.CoroutineScope;

public final class UserModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<Webservice> webserviceProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public UserModule_ProvideUserRepositoryFactory(Provider<Webservice> webserviceProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.webserviceProvider = webserviceProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * Webservice is resolved before the scope because Java evaluates arguments left to right.
   * Nothing is memoised, so every call runs both lookups and the module method anew.
   */
  @Override
  public UserRepository get() {
    return provideUserRepository(webserviceProvider.get(), externalScopeProvider.get());
  }

  public static UserModule_ProvideUserRepositoryFactory create(
      Provider<Webservice> webserviceProvider, Provider<CoroutineScope> externalScopeProvider) {
    return new UserModule_ProvideUserRepositoryFactory(webserviceProvider, externalScopeProvider);
  }

  public static UserRepository provideUserRepository(Webservice webservice,
      CoroutineScope externalScope) {
    // Throws NullPointerException if UserModule returns null.
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideUserRepository(webservice, externalScope));
  }
}
