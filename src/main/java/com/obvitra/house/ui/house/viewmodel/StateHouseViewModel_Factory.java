/*
 * Builds StateHouseViewModel objects for Dagger. The two providers are kept from construction, and
 * each get() call takes one SavedStateHandle and one HouseOldRepository from them and passes both
 * to the StateHouseViewModel constructor. create() wraps the providers, and newInstance() is the
 * plain constructor call that get() reuses.
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseOldRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateHouseViewModel_Factory implements Factory<StateHouseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseOldRepository> repositoryProvider;

  public StateHouseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StateHouseViewModel get() {
    // Each call builds a new StateHouseViewModel. Whether the handle and repository are shared
    // depends on the providers.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static StateHouseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    return new StateHouseViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static StateHouseViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseOldRepository repository) {
    return new StateHouseViewModel(savedStateHandle, repository);
  }
}
