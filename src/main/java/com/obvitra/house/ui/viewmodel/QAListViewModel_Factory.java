/*
 * Creates QAListViewModel instances backed by a QARepository and a saved state handle. create
 * wires both providers into the factory. get resolves one value from each per call and passes them
 * to newInstance, which calls the constructor with the handle first.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.QARepository;

import dagger.internal.Factory;

import javax.inject.Provider;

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
    // Nothing is reused between calls, so each request gets its own view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static QAListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QARepository> repositoryProvider) {
    return new QAListViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static QAListViewModel newInstance(SavedStateHandle savedStateHandle,
      QARepository repository) {
    return new QAListViewModel(savedStateHandle, repository);
  }
}
