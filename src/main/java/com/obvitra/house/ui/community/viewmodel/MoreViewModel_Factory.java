/*
 * Creates MoreViewModel objects for Dagger from a SavedStateHandle provider and a FilterRepository
 * provider. Each get() resolves both and hands them to newInstance, so every call returns a new
 * view model. create builds the factory statically, and newInstance builds the view model directly
 * from already resolved values.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Supplies the FilterRepository, which is the second constructor argument.
   */
  private final Provider<FilterRepository> filterRepositoryProvider;

  public MoreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public MoreViewModel get() {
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
