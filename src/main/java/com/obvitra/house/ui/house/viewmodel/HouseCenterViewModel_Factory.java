/*
 * Supplies HouseCenterViewModel objects by pairing a SavedStateHandle provider with a
 * HouseOldRepository provider. get() resolves both on demand and passes them to newInstance, which
 * calls the constructor with the handle first and the repository second. create() merely stores
 * the providers, so resolution waits until get() runs. newInstance can also be called directly
 * with ready-made arguments.
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseOldRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HouseCenterViewModel_Factory implements Factory<HouseCenterViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseOldRepository> repositoryProvider;

  public HouseCenterViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HouseCenterViewModel get() {
    // Each call resolves the providers anew and constructs a new HouseCenterViewModel; nothing is
    // cached.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HouseCenterViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    return new HouseCenterViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HouseCenterViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseOldRepository repository) {
    return new HouseCenterViewModel(savedStateHandle, repository);
  }
}
