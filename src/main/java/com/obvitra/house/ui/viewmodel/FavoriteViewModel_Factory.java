/*
 * Constructs FavoriteViewModel from a SavedStateHandle and a HouseOldRepository, both looked up
 * through providers held in final fields. The create method builds the factory for Dagger, and get
 * looks up both dependencies and returns a new view model on each call. newInstance is the bare
 * constructor call for code that has the values already.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseOldRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseOldRepository> repositoryProvider;

  public FavoriteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoriteViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static FavoriteViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider) {
    return new FavoriteViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static FavoriteViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseOldRepository repository) {
    // Argument order mirrors the constructor: handle first, repository second.
    return new FavoriteViewModel(savedStateHandle, repository);
  }
}
