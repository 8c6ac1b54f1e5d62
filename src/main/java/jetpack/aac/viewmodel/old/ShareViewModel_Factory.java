/*
 * Builds ShareViewModel instances for dependency injection, keeping a saved-state provider and a
 * ShareRepository provider and reading them only inside get().
 */
package jetpack.aac.viewmodel.old;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.ShareRepository;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ShareRepository> repositoryProvider;

  public ShareViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShareRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShareViewModel get() {
    // Each call asks both providers again and constructs a new ShareViewModel; the factory caches
    // nothing.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static ShareViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShareRepository> repositoryProvider) {
    return new ShareViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Direct construction for callers that already have both dependencies, bypassing the providers.
   */
  public static ShareViewModel newInstance(SavedStateHandle savedStateHandle,
      ShareRepository repository) {
    return new ShareViewModel(savedStateHandle, repository);
  }
}
