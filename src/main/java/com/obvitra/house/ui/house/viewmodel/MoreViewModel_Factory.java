/*
 * Builds MoreViewModel objects from a SavedStateHandle provider and a FilterRepository provider.
 * get() resolves both and forwards them to newInstance, which calls the constructor with the
 * handle first. create() only wraps the providers, leaving resolution to get().
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public MoreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public MoreViewModel get() {
    // Nothing is cached: every call resolves both providers and constructs a separate
    // MoreViewModel.
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new MoreViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider);
  }

  public static MoreViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository) {
    return new MoreViewModel(savedStateHandle, filterRepository);
  }
}
