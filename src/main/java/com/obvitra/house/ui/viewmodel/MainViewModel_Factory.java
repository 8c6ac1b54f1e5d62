/*
 * Creates MainViewModel instances from a saved state handle provider and a MainRepository
 * provider. create wraps both providers in a factory. On every call, get fetches one value from
 * each and forwards them to newInstance, the single place the constructor is invoked.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MainRepository> repositoryProvider;

  public MainViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MainRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MainRepository> repositoryProvider) {
    return new MainViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static MainViewModel newInstance(SavedStateHandle savedStateHandle,
      MainRepository repository) {
    // Arguments follow constructor order: the handle first, the repository second.
    return new MainViewModel(savedStateHandle, repository);
  }
}
