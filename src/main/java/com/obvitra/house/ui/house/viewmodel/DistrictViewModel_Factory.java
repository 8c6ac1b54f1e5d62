/*
 * Creates DistrictViewModel objects from two injected providers, one for the SavedStateHandle and
 * one for the FilterRepository. get() resolves each provider at call time and forwards the results
 * to newInstance, which calls the view model constructor with the handle first. create() wraps the
 * providers without touching them, so nothing is resolved until the first get().
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictViewModel_Factory implements Factory<DistrictViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public DistrictViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public DistrictViewModel get() {
    // No caching happens here: each call resolves both providers again and builds a fresh view
    // model.
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get());
  }

  public static DistrictViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new DistrictViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider);
  }

  public static DistrictViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository) {
    return new DistrictViewModel(savedStateHandle, filterRepository);
  }
}
