/*
 * Builds MapViewModel instances for Dagger from providers for SavedStateHandle and MapRepository.
 * The factory stores the providers untouched. get() resolves both and passes them to
 * newInstance(), which just calls the MapViewModel constructor. Each call to get() therefore
 * returns a new view model.
 */
package com.obvitra.house.ui.map.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MapRepository> repositoryProvider;

  public MapViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MapViewModel get() {
    // Arguments are resolved left to right, handle first and then repository, matching the
    // constructor signature.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static MapViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> repositoryProvider) {
    // This mirrors the public constructor; both just store the two providers.
    return new MapViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static MapViewModel newInstance(SavedStateHandle savedStateHandle,
      MapRepository repository) {
    return new MapViewModel(savedStateHandle, repository);
  }
}
