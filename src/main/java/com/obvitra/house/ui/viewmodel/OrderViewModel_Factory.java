/*
 * Builds OrderViewModel instances from a saved state handle and an OrderRepository. The
 * constructor stores both providers, and get asks each provider for one value and hands them to
 * newInstance. The container can also call newInstance directly once it holds both values.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> repositoryProvider;

  public OrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderViewModel get() {
    // Each call constructs a new view model; no result is kept.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new OrderViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static OrderViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderRepository repository) {
    return new OrderViewModel(savedStateHandle, repository);
  }
}
