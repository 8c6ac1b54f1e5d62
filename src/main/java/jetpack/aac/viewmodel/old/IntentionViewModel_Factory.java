/*
 * Builds IntentionViewModel instances for dependency injection from a saved-state provider and a
 * HouseRepository provider, both stored at construction and read only when get() runs.
 */
package jetpack.aac.viewmodel.old;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.old.HouseRepository;

public final class IntentionViewModel_Factory implements Factory<IntentionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The repository handed to IntentionViewModel is a HouseRepository, passed as its second
   * constructor argument.
   */
  private final Provider<HouseRepository> repositoryProvider;

  public IntentionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IntentionViewModel get() {
    // Queries both providers on every call, left to right, and builds a new IntentionViewModel
    // each time.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static IntentionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider) {
    return new IntentionViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Builds the view model directly when the caller already holds both dependencies.
   */
  public static IntentionViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseRepository repository) {
    return new IntentionViewModel(savedStateHandle, repository);
  }
}
