/*
 * Produces HistoryViewModel objects from a SavedStateHandle and a HouseOldRepository, each taken
 * from a provider. get asks both providers on every call and constructs a fresh view model through
 * newInstance. create is how Dagger builds the factory, and newInstance alone suits callers
 * already holding both values.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseOldRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  /**
   * Resolved in get rather than in the constructor, so each call sees the provider's current
   * result.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseOldRepository> repositoryProvider;

  public HistoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    return new HistoryViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HistoryViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseOldRepository repository) {
    return new HistoryViewModel(savedStateHandle, repository);
  }
}
