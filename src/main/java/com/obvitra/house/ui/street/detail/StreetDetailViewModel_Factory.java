/*
 * Builds StreetDetailViewModel instances for Dagger from a saved-state handle provider and a map
 * repository provider. create() keeps the two providers, and each get() pulls one value from each
 * provider and hands both to the constructor through newInstance(). newInstance() also serves
 * callers that already have the dependencies.
 */
package com.obvitra.house.ui.street.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreetDetailViewModel_Factory implements Factory<StreetDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public StreetDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public StreetDetailViewModel get() {
    // Both providers are read at call time, so every get() yields a new view model built from the
    // providers' current values.
    return newInstance(savedStateHandleProvider.get(), mapRepositoryProvider.get());
  }

  public static StreetDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    return new StreetDetailViewModel_Factory(savedStateHandleProvider, mapRepositoryProvider);
  }

  public static StreetDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      MapRepository mapRepository) {
    return new StreetDetailViewModel(savedStateHandle, mapRepository);
  }
}
