/*
 * Builds QAListViewModel objects for Dagger. The factory keeps providers for a SavedStateHandle
 * and a QARepository. Each get() takes one value from each provider and hands them to newInstance,
 * which calls the constructor. create() wraps a given pair of providers, and newInstance lets
 * callers build from values they already have.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.QARepository;

public final class QAListViewModel_Factory implements Factory<QAListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QARepository> repositoryProvider;

  public QAListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QARepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QAListViewModel get() {
    // Handle first, repository second, matching the constructor's parameters.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static QAListViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QARepository> repositoryProvider) {
    return new QAListViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static QAListViewModel newInstance(SavedStateHandle savedStateHandle,
      QARepository repository) {
    return new QAListViewModel(savedStateHandle, repository);
  }
}
