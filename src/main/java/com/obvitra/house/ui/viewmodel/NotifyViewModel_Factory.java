/*
 * Supplies NotifyViewModel objects, each built from a saved state handle and a NotifyRepository.
 * create stores providers for both. get pulls one value from each provider and forwards them to
 * newInstance, which only calls the constructor.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.NotifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyViewModel_Factory implements Factory<NotifyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NotifyRepository> repositoryProvider;

  public NotifyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NotifyRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotifyViewModel get() {
    // The handle provider is queried first, then the repository provider, and the result is a new
    // instance each time.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static NotifyViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NotifyRepository> repositoryProvider) {
    return new NotifyViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static NotifyViewModel newInstance(SavedStateHandle savedStateHandle,
      NotifyRepository repository) {
    return new NotifyViewModel(savedStateHandle, repository);
  }
}
