/*
 * Builds SoulViewModel instances for Dagger from two providers, one for the SavedStateHandle and
 * one for the HomeRepository. create stores the providers in a new factory. Each get pulls one
 * value from each provider and passes both to newInstance, which only calls the SoulViewModel
 * constructor.
 */
package com.obvitra.house.ui.home.soul;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoulViewModel_Factory implements Factory<SoulViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public SoulViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public SoulViewModel get() {
    // Both providers are asked again on every get, so whether callers share one repository depends
    // on how its provider is scoped.
    return newInstance(savedStateHandleProvider.get(), homeRepositoryProvider.get());
  }

  public static SoulViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new SoulViewModel_Factory(savedStateHandleProvider, homeRepositoryProvider);
  }

  public static SoulViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository homeRepository) {
    return new SoulViewModel(savedStateHandle, homeRepository);
  }
}
