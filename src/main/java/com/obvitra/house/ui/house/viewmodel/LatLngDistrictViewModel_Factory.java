/*
 * Creates LatLngDistrictViewModel objects from two providers, one for the SavedStateHandle and one
 * for the FilterRepository. get() resolves both at call time and passes them to newInstance, which
 * invokes the constructor with the handle first and the repository second. create() stores the
 * providers untouched, so resolution waits until get() is called.
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LatLngDistrictViewModel_Factory implements Factory<LatLngDistrictViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public LatLngDistrictViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public LatLngDistrictViewModel get() {
    // Every call asks both providers again and builds a new view model.
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get());
  }

  public static LatLngDistrictViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new LatLngDistrictViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider);
  }

  public static LatLngDistrictViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository) {
    return new LatLngDistrictViewModel(savedStateHandle, filterRepository);
  }
}
