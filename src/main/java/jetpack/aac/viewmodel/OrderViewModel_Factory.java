/*
 * Builds OrderViewModel objects for Dagger. The factory keeps providers for a SavedStateHandle and
 * an OrderRepository. Each get() asks both providers for a value and forwards them to newInstance,
 * which calls the constructor. create() wraps a given pair of providers, and newInstance lets
 * callers with both values in hand build directly.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.OrderRepository;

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
    // Arguments go in constructor order: saved-state handle, then repository.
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
