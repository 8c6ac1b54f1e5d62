/*
 * Builds WebViewModel instances for dependency injection: the saved-state and share repository
 * providers are stored up front and read only inside get().
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.ShareRepository;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ShareRepository> repositoryProvider;

  public WebViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShareRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebViewModel get() {
    // Asks both providers again on every call, saved state first, and constructs a fresh
    // WebViewModel; this factory holds no instance.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static WebViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShareRepository> repositoryProvider) {
    return new WebViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Constructs the view model straight from dependencies the caller already has, without going
   * through providers.
   */
  public static WebViewModel newInstance(SavedStateHandle savedStateHandle,
      ShareRepository repository) {
    return new WebViewModel(savedStateHandle, repository);
  }
}
