/*
 * Builds FavoriteViewModel objects for Dagger from a SavedStateHandle provider and a
 * HouseRepository provider. get() takes one value from each provider and passes them to
 * newInstance, which calls the constructor with the handle first and the repository second.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.HouseRepository;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseRepository> repositoryProvider;

  public FavoriteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Both providers are asked again on every call, so each view model gets whatever instances
    // their scopes hand out.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static FavoriteViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider) {
    return new FavoriteViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static FavoriteViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseRepository repository) {
    return new FavoriteViewModel(savedStateHandle, repository);
  }
}
