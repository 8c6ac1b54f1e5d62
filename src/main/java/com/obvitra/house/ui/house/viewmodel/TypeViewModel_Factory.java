/*
 * Builds TypeViewModel objects for Dagger. The two providers are kept from construction, and each
 * get() call takes one SavedStateHandle and one FilterRepository from them and passes both to the
 * TypeViewModel constructor. create() wraps the providers, and newInstance() is the plain
 * constructor call that get() reuses.
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypeViewModel_Factory implements Factory<TypeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public TypeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public TypeViewModel get() {
    // Each call builds a new TypeViewModel. Whether the handle and repository are shared depends
    // on the providers.
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get());
  }

  public static TypeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new TypeViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider);
  }

  public static TypeViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository) {
    return new TypeViewModel(savedStateHandle, filterRepository);
  }
}
