/*
 * Builds CircleViewModel objects for Dagger from a SavedStateHandle provider and a Repository
 * provider. get() takes one value from each provider and passes them to newInstance, which calls
 * the constructor with the handle first and the repository second.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.Repository;

public final class CircleViewModel_Factory implements Factory<CircleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Repository> repositoryProvider;

  public CircleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Repository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CircleViewModel get() {
    // Both providers are asked again on every call, so a new view model gets whatever instances
    // their scopes hand out.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static CircleViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Repository> repositoryProvider) {
    return new CircleViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static CircleViewModel newInstance(SavedStateHandle savedStateHandle,
      Repository repository) {
    return new CircleViewModel(savedStateHandle, repository);
  }
}
