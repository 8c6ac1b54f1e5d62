/*
 * Builds MainViewModel instances for Dagger: get takes a SavedStateHandle and a MainRepository
 * from the stored providers and passes them to newInstance, which calls the view model
 * constructor.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.MainRepository;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MainRepository> repositoryProvider;

  public MainViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MainRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are read on every call, so each call returns a new view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MainRepository> repositoryProvider) {
    // Equivalent to calling the constructor directly.
    return new MainViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Usable without a factory when both arguments are already known.
   */
  public static MainViewModel newInstance(SavedStateHandle savedStateHandle,
      MainRepository repository) {
    return new MainViewModel(savedStateHandle, repository);
  }
}
