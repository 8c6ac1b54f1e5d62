/*
 * Builds NotifyViewModel objects for Dagger. The factory holds providers for a SavedStateHandle
 * and a NotifyRepository. Each call to get() takes one value from each provider and passes them to
 * newInstance, which calls the constructor. create() wraps a given pair of providers, and
 * newInstance builds from values the caller already has.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.NotifyRepository;

public final class NotifyViewModel_Factory implements Factory<NotifyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NotifyRepository> repositoryProvider;

  public NotifyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NotifyRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotifyViewModel get() {
    // Both providers are queried on every call, so each call yields a separate NotifyViewModel.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static NotifyViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NotifyRepository> repositoryProvider) {
    return new NotifyViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static NotifyViewModel newInstance(SavedStateHandle savedStateHandle,
      NotifyRepository repository) {
    return new NotifyViewModel(savedStateHandle, repository);
  }
}
