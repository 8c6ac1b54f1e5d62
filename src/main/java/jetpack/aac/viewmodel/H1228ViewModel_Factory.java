/*
 * Builds H1228ViewModel objects for Dagger from a SavedStateHandle provider and an H1228Repository
 * provider. get() takes one value from each provider and passes them to newInstance, which calls
 * the constructor with the handle first and the repository second.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.H1228Repository;

public final class H1228ViewModel_Factory implements Factory<H1228ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<H1228Repository> repositoryProvider;

  public H1228ViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<H1228Repository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public H1228ViewModel get() {
    // Both providers are asked again on every call, so each view model gets whatever instances
    // their scopes hand out.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static H1228ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<H1228Repository> repositoryProvider) {
    return new H1228ViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static H1228ViewModel newInstance(SavedStateHandle savedStateHandle,
      H1228Repository repository) {
    return new H1228ViewModel(savedStateHandle, repository);
  }
}
