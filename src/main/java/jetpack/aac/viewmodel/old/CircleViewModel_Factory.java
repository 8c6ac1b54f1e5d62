/*
 * Builds CircleViewModel instances for dependency injection: the saved-state and circle repository
 * providers are stored at construction and only queried inside get().
 */
package jetpack.aac.viewmodel.old;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.old.CircleRepository;

public final class CircleViewModel_Factory implements Factory<CircleViewModel> {
  /**
   * Final providers, set once by the constructor; neither is read until get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CircleRepository> repositoryProvider;

  public CircleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CircleRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CircleViewModel get() {
    // Every call queries both providers again, left to right, and builds a new CircleViewModel.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static CircleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CircleRepository> repositoryProvider) {
    return new CircleViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the two dependencies, bypassing the
   * providers.
   */
  public static CircleViewModel newInstance(SavedStateHandle savedStateHandle,
      CircleRepository repository) {
    return new CircleViewModel(savedStateHandle, repository);
  }
}
