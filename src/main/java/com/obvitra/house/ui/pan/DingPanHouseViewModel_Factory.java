/*
 * Builds DingPanHouseViewModel objects for Dagger. The factory keeps providers for a
 * SavedStateHandle and a HomeRepository, and get draws one value from each and passes them in that
 * order to newInstance, which calls the view model constructor. The static create wraps given
 * providers in a new factory, while newInstance serves callers that already hold both
 * dependencies.
 */
package com.obvitra.house.ui.pan;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DingPanHouseViewModel_Factory implements Factory<DingPanHouseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public DingPanHouseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * Each call queries both providers afresh and constructs a new view model with new, so no
   * instance is cached here; any sharing of the HomeRepository comes only from its provider's
   * scope.
   */
  @Override
  public DingPanHouseViewModel get() {
    return newInstance(savedStateHandleProvider.get(), homeRepositoryProvider.get());
  }

  public static DingPanHouseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DingPanHouseViewModel_Factory(savedStateHandleProvider, homeRepositoryProvider);
  }

  public static DingPanHouseViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository homeRepository) {
    return new DingPanHouseViewModel(savedStateHandle, homeRepository);
  }
}
