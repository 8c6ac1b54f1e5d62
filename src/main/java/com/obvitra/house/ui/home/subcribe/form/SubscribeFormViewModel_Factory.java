/*
 * Builds SubscribeFormViewModel instances for Dagger. Unlike the other view model factories here,
 * it pairs the SavedStateHandle provider with a FilterRepository provider rather than a
 * HomeRepository one. create stores both providers. Each get draws one value from each and passes
 * them to newInstance, which simply invokes the constructor.
 */
package com.obvitra.house.ui.home.subcribe.form;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeFormViewModel_Factory implements Factory<SubscribeFormViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public SubscribeFormViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public SubscribeFormViewModel get() {
    // A new value is requested from each provider on every get, so sharing of the FilterRepository
    // depends entirely on its provider's scope.
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get());
  }

  public static SubscribeFormViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new SubscribeFormViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider);
  }

  public static SubscribeFormViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository) {
    return new SubscribeFormViewModel(savedStateHandle, filterRepository);
  }
}
