/*
 * Dagger factory for StreetSearchViewModel that stores two providers and, on each get(), reads one
 * value from each and passes them to the constructor through newInstance.
 */
package com.obvitra.house.ui.market.street;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreetSearchViewModel_Factory implements Factory<StreetSearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public StreetSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * Builds a fresh view model on every call, and the argument order must match the constructor:
   * handle first, repository second.
   */
  @Override
  public StreetSearchViewModel get() {
    return newInstance(savedStateHandleProvider.get(), homeRepositoryProvider.get());
  }

  public static StreetSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new StreetSearchViewModel_Factory(savedStateHandleProvider, homeRepositoryProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold both
   * dependencies.
   */
  public static StreetSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository homeRepository) {
    return new StreetSearchViewModel(savedStateHandle, homeRepository);
  }
}
