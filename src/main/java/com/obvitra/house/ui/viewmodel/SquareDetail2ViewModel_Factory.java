/*
 * Builds SquareDetail2ViewModel objects from a SavedStateHandle provider and a
 * SquareDetailRepository provider. Both lookups wait until get(), which then passes the values to
 * newInstance.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.SquareDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareDetail2ViewModel_Factory implements Factory<SquareDetail2ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Holds the same repository type that SquareDetailViewModel_Factory takes as its first
   * repository.
   */
  private final Provider<SquareDetailRepository> repositoryProvider;

  public SquareDetail2ViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SquareDetailRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SquareDetail2ViewModel get() {
    // Every call resolves both providers and returns a new view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static SquareDetail2ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SquareDetailRepository> repositoryProvider) {
    return new SquareDetail2ViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Constructor shortcut that takes its arguments in the same order as get() passes them.
   */
  public static SquareDetail2ViewModel newInstance(SavedStateHandle savedStateHandle,
      SquareDetailRepository repository) {
    return new SquareDetail2ViewModel(savedStateHandle, repository);
  }
}
