/*
 * Builds SquareViewModel instances for dependency injection: the saved-state and square repository
 * providers are kept at construction and read only when get() runs.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.SquareRepository;

public final class SquareViewModel_Factory implements Factory<SquareViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SquareRepository> repositoryProvider;

  public SquareViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SquareRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SquareViewModel get() {
    // Each call asks both providers again, saved state first, and constructs a new
    // SquareViewModel; no instance is kept here.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static SquareViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SquareRepository> repositoryProvider) {
    return new SquareViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, skipping the
   * providers; get() routes through it too.
   */
  public static SquareViewModel newInstance(SavedStateHandle savedStateHandle,
      SquareRepository repository) {
    return new SquareViewModel(savedStateHandle, repository);
  }
}
