/*
 * Builds a ContractViewModel from a SavedStateHandle and a ContractRepository, each drawn from its
 * own Provider. create stores the two providers, and every get call reads both of them and passes
 * the values to newInstance, so repeated calls produce separate view models that share whatever
 * the providers return.
 */
package com.obvitra.house.ui.contract;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.ContractRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractViewModel_Factory implements Factory<ContractViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  public ContractViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContractRepository> contractRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
  }

  @Override
  public ContractViewModel get() {
    // Both providers are queried on each call rather than once in the constructor; the argument
    // order must match the ContractViewModel constructor.
    return newInstance(savedStateHandleProvider.get(), contractRepositoryProvider.get());
  }

  public static ContractViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContractRepository> contractRepositoryProvider) {
    return new ContractViewModel_Factory(savedStateHandleProvider, contractRepositoryProvider);
  }

  /**
   * Builds the view model directly when the caller already has both dependencies, bypassing the
   * providers.
   */
  public static ContractViewModel newInstance(SavedStateHandle savedStateHandle,
      ContractRepository contractRepository) {
    return new ContractViewModel(savedStateHandle, contractRepository);
  }
}
