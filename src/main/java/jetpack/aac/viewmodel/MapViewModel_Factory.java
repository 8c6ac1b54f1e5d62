/*
 * Builds MapViewModel instances for Dagger: get pulls a SavedStateHandle and a MapRepository from
 * the stored providers and passes both to newInstance, which calls the view model constructor.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.MapRepository;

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
    // Each call reads both providers again and returns a new view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static MapViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> repositoryProvider) {
    return new MapViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Lets callers build the view model without a factory.
   */
  public static MapViewModel newInstance(SavedStateHandle savedStateHandle,
      MapRepository repository) {
    return new MapViewModel(savedStateHandle, repository);
  }
}
