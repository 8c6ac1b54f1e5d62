/*
 * Builds SubscribeViewModel instances for Dagger from a SavedStateHandle provider and a
 * HomeRepository provider. create wraps both providers in a new factory. Every get fetches one
 * value from each provider, in that order, and passes them to newInstance. newInstance only runs
 * the constructor, so it can be called directly with values already in hand.
 */
package com.obvitra.house.ui.home.subcribe;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeViewModel_Factory implements Factory<SubscribeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public SubscribeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public SubscribeViewModel get() {
    // Providers are queried per call, so two get calls may receive the same or different
    // repository objects depending on provider scope.
    return newInstance(savedStateHandleProvider.get(), homeRepositoryProvider.get());
  }

  public static SubscribeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new SubscribeViewModel_Factory(savedStateHandleProvider, homeRepositoryProvider);
  }

  public static SubscribeViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository homeRepository) {
    return new SubscribeViewModel(savedStateHandle, homeRepository);
  }
}
