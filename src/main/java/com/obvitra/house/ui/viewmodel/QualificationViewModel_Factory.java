/*
 * Builds QualificationViewModel objects from a SavedStateHandle provider and a
 * QualificationRepository provider. It resolves neither until get() is called, then passes both
 * values on to newInstance.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.QualificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QualificationViewModel_Factory implements Factory<QualificationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QualificationRepository> repositoryProvider;

  public QualificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QualificationRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QualificationViewModel get() {
    // The handle goes first and the repository second, matching the constructor, and every call
    // returns a fresh view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static QualificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QualificationRepository> repositoryProvider) {
    return new QualificationViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Direct constructor call for code that already has both dependencies and does not go through
   * the providers.
   */
  public static QualificationViewModel newInstance(SavedStateHandle savedStateHandle,
      QualificationRepository repository) {
    return new QualificationViewModel(savedStateHandle, repository);
  }
}
