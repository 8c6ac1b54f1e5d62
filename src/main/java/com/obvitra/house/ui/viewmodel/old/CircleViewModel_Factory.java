/*
 * Builds CircleViewModel objects in the old package for Dagger. The two stored providers supply a
 * SavedStateHandle and a CircleRepository, and get() resolves both and passes them to newInstance,
 * which calls the constructor. create() simply wraps the public constructor.
 */
package com.obvitra.house.ui.viewmodel.old;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.old.CircleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleViewModel_Factory implements Factory<CircleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CircleRepository> repositoryProvider;

  public CircleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CircleRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CircleViewModel get() {
    // Every call queries both providers and constructs a new CircleViewModel; whether dependencies
    // repeat across calls is decided by the providers' scoping, not here.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static CircleViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CircleRepository> repositoryProvider) {
    return new CircleViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Static entry point that constructs the view model directly from already resolved dependencies.
   */
  public static CircleViewModel newInstance(SavedStateHandle savedStateHandle,
      CircleRepository repository) {
    return new CircleViewModel(savedStateHandle, repository);
  }
}
