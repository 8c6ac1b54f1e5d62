/*
 * Produces HouseViewModel objects from a SavedStateHandle provider and a HouseOldRepository
 * provider. get() resolves both and hands them to newInstance, which calls the constructor with
 * the handle first. create() wraps the providers without resolving them.
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseOldRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HouseViewModel_Factory implements Factory<HouseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseOldRepository> repositoryProvider;

  public HouseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HouseViewModel get() {
    // Providers are resolved on every call and a new view model is built each time; no instance is
    // reused.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HouseViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    return new HouseViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HouseViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseOldRepository repository) {
    return new HouseViewModel(savedStateHandle, repository);
  }
}
