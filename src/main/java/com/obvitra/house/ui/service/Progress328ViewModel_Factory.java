/*
 * Builds Progress328ViewModel instances for Dagger from a saved-state handle provider and an order
 * repository provider. create() stores the two providers, and each get() reads a value from both
 * and passes the values to the constructor through newInstance(). newInstance() can also be called
 * directly when the dependencies are already in hand.
 */
package com.obvitra.house.ui.service;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Progress328ViewModel_Factory implements Factory<Progress328ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public Progress328ViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public Progress328ViewModel get() {
    // The providers are queried anew on each call, so a fresh view model is built every time with
    // whatever instances the providers supply.
    return newInstance(savedStateHandleProvider.get(), orderRepositoryProvider.get());
  }

  public static Progress328ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new Progress328ViewModel_Factory(savedStateHandleProvider, orderRepositoryProvider);
  }

  public static Progress328ViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderRepository orderRepository) {
    return new Progress328ViewModel(savedStateHandle, orderRepository);
  }
}
