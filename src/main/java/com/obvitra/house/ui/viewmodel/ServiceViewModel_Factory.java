/*
 * Creates ServiceViewModel objects from a SavedStateHandle provider and an OrderRepository
 * provider. Both are stored as given and resolved only inside get(), which forwards them to
 * newInstance.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceViewModel_Factory implements Factory<ServiceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> repositoryProvider;

  public ServiceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceViewModel get() {
    // Makes two provider lookups per call, so each returned view model is a separate object.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static ServiceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new ServiceViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Static entry point that skips the providers and calls the constructor directly.
   */
  public static ServiceViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderRepository repository) {
    return new ServiceViewModel(savedStateHandle, repository);
  }
}
