/*
 * Builds ContractsViewModel objects by taking a SavedStateHandle and a DataDownloadRepository from
 * two providers and handing them to the constructor. create wraps the provider pair for Dagger,
 * and get resolves both on every call, so it returns a fresh view model each time. newInstance
 * serves callers that hold the values directly.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.DataDownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractsViewModel_Factory implements Factory<ContractsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DataDownloadRepository> repositoryProvider;

  public ContractsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataDownloadRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContractsViewModel get() {
    // Order matters: the handle comes first and the repository second, matching newInstance.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static ContractsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataDownloadRepository> repositoryProvider) {
    return new ContractsViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static ContractsViewModel newInstance(SavedStateHandle savedStateHandle,
      DataDownloadRepository repository) {
    return new ContractsViewModel(savedStateHandle, repository);
  }
}
