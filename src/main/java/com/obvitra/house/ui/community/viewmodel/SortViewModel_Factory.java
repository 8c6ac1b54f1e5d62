/*
 * Builds a SortViewModel from a SavedStateHandle and a FilterRepository, each drawn from its own
 * Provider. create stores the two providers, and each get call asks both providers for values and
 * passes them to newInstance, so every call yields a separate view model.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortViewModel_Factory implements Factory<SortViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public SortViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public SortViewModel get() {
    // The providers are read here rather than in the constructor, so each call gets whatever the
    // providers hold at that moment; the argument order follows the SortViewModel constructor.
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get());
  }

  public static SortViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new SortViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model without providers.
   */
  public static SortViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository) {
    return new SortViewModel(savedStateHandle, filterRepository);
  }
}
