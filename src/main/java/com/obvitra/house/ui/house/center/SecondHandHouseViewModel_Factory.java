/*
 * Builds SecondHandHouseViewModel for Dagger. The constructor stores two providers, and each get()
 * pulls a SavedStateHandle and a HouseOldRepository from them and hands both to newInstance.
 */
package com.obvitra.house.ui.house.center;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseOldRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondHandHouseViewModel_Factory implements Factory<SecondHandHouseViewModel> {
  /**
   * Supplies the saved state handle. This class does not cache it, so it is read again on every
   * get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseOldRepository> repositoryProvider;

  public SecondHandHouseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SecondHandHouseViewModel get() {
    // Both dependencies are fetched at call time, so every call yields a new view model built from
    // what the providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static SecondHandHouseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    // Only wraps the given providers; nothing is fetched until get() runs.
    return new SecondHandHouseViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static SecondHandHouseViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseOldRepository repository) {
    // Creates a fresh view model on every call, and no instance is kept here.
    return new SecondHandHouseViewModel(savedStateHandle, repository);
  }
}
