/*
 * Builds PriceViewModel objects for Dagger. The two providers are kept from construction, and each
 * get() call takes one SavedStateHandle and one FilterRepository from them and passes both to the
 * PriceViewModel constructor. create() wraps the providers, and newInstance() is the plain
 * constructor call that get() reuses.
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceViewModel_Factory implements Factory<PriceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public PriceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public PriceViewModel get() {
    // Each call builds a new PriceViewModel. Whether the handle and repository are shared between
    // view models depends on the providers.
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get());
  }

  public static PriceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new PriceViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider);
  }

  public static PriceViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository) {
    return new PriceViewModel(savedStateHandle, filterRepository);
  }
}
