/*
 * Creates SquareViewModel objects from a SavedStateHandle provider and a SquareRepository
 * provider, resolving both only when get() runs.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.SquareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareViewModel_Factory implements Factory<SquareViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SquareRepository> repositoryProvider;

  public SquareViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SquareRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SquareViewModel get() {
    // Makes two lookups per call and returns a new view model each time, since this factory caches
    // no instance.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static SquareViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SquareRepository> repositoryProvider) {
    return new SquareViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Skips the providers, for callers that already hold the handle and the repository.
   */
  public static SquareViewModel newInstance(SavedStateHandle savedStateHandle,
      SquareRepository repository) {
    return new SquareViewModel(savedStateHandle, repository);
  }
}
