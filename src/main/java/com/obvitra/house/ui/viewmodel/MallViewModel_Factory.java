/*
 * Builds MallViewModel objects for the injection container. The factory holds a saved state handle
 * provider and a MallRepository provider, and create is the static entry that wires the two
 * together. get draws one value from each provider and passes both to newInstance.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallViewModel_Factory implements Factory<MallViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MallRepository> repositoryProvider;

  public MallViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MallRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MallViewModel get() {
    // No instance is cached, so two get calls give two distinct view models.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static MallViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MallRepository> repositoryProvider) {
    return new MallViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static MallViewModel newInstance(SavedStateHandle savedStateHandle,
      MallRepository repository) {
    return new MallViewModel(savedStateHandle, repository);
  }
}
