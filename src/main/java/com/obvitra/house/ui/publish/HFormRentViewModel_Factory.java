/*
 * Builds HFormRentViewModel objects for Dagger. The factory holds providers for a SavedStateHandle
 * and an H1228Repository, and get takes one value from each and passes them to newInstance, which
 * calls the view model constructor. The static create wraps providers in a new factory, and
 * newInstance lets a caller construct the view model directly from dependencies it already has.
 */
package com.obvitra.house.ui.publish;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.H1228Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HFormRentViewModel_Factory implements Factory<HFormRentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<H1228Repository> repositoryProvider;

  public HFormRentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<H1228Repository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Both providers are read on every call and a new view model is constructed each time; whether
   * the repository instance is shared is decided by its provider, not here.
   */
  @Override
  public HFormRentViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HFormRentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<H1228Repository> repositoryProvider) {
    return new HFormRentViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HFormRentViewModel newInstance(SavedStateHandle savedStateHandle,
      H1228Repository repository) {
    return new HFormRentViewModel(savedStateHandle, repository);
  }
}
