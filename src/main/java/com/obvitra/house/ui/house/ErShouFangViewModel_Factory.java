/*
 * Builds ErShouFangViewModel instances for Dagger from a SavedStateHandle provider and a
 * HouseOldRepository provider. create stores both providers in a new factory. Each get fetches one
 * value from each provider and forwards them to newInstance, which only calls the
 * ErShouFangViewModel constructor.
 */
package com.obvitra.house.ui.house;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseOldRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErShouFangViewModel_Factory implements Factory<ErShouFangViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseOldRepository> repositoryProvider;

  public ErShouFangViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ErShouFangViewModel get() {
    // Both providers are queried on every call, so the repository instance received depends on how
    // its provider is scoped.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static ErShouFangViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    return new ErShouFangViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static ErShouFangViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseOldRepository repository) {
    return new ErShouFangViewModel(savedStateHandle, repository);
  }
}
