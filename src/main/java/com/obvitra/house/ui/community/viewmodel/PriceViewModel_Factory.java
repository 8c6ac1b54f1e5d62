/*
 * Builds PriceViewModel instances for Dagger. The factory stores a SavedStateHandle provider and a
 * FilterRepository provider, resolves both inside get() on every call, and passes them to
 * newInstance, which calls the constructor, so no view model is cached. create offers the same
 * construction as the constructor through a static method.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceViewModel_Factory implements Factory<PriceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public PriceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public PriceViewModel get() {
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get());
  }

  public static PriceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new PriceViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider);
  }

  /**
   * Can be used without providers when both dependencies are already at hand.
   */
  public static PriceViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository) {
    return new PriceViewModel(savedStateHandle, filterRepository);
  }
}
