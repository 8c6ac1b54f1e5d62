/*
 * Builds HomeViewModel objects for Dagger from a SavedStateHandle provider and a HomeRepository
 * provider. get() takes one value from each provider and passes them to newInstance, which calls
 * the constructor with the handle first and the repository second.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.HomeRepository;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> repositoryProvider;

  public HomeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are asked again on every call, so each view model gets whatever instances
    // their scopes hand out.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> repositoryProvider) {
    return new HomeViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HomeViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository repository) {
    return new HomeViewModel(savedStateHandle, repository);
  }
}
