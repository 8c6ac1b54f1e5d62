/*
 * Supplies HouseResViewModel objects to the injection container. create stores a provider for the
 * saved state handle and a provider for the repository. Each get call then asks both providers for
 * a value and passes them to newInstance, which runs the constructor.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseResRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HouseResViewModel_Factory implements Factory<HouseResViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseResRepository> repositoryProvider;

  public HouseResViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseResRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HouseResViewModel get() {
    // Each call builds a new view model. The handle is requested before the repository because
    // Java evaluates arguments left to right.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HouseResViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseResRepository> repositoryProvider) {
    return new HouseResViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HouseResViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseResRepository repository) {
    return new HouseResViewModel(savedStateHandle, repository);
  }
}
