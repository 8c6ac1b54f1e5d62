/*
 * Supplies EnterpriseViewModel instances by combining a SavedStateHandle and an
 * EnterpriseRepository, each fetched from its own provider. Dagger gets the factory from create
 * and calls get per request, which fetches both dependencies again and constructs a new view
 * model. newInstance performs only the constructor call, for callers that already have the values.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.EnterpriseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterpriseViewModel_Factory implements Factory<EnterpriseViewModel> {
  /**
   * Kept as providers so dependencies are resolved at get time, not when the factory is
   * constructed.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<EnterpriseRepository> repositoryProvider;

  public EnterpriseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EnterpriseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EnterpriseViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static EnterpriseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<EnterpriseRepository> repositoryProvider) {
    return new EnterpriseViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static EnterpriseViewModel newInstance(SavedStateHandle savedStateHandle,
      EnterpriseRepository repository) {
    return new EnterpriseViewModel(savedStateHandle, repository);
  }
}
