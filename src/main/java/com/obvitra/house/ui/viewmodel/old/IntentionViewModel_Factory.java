/*
 * Builds IntentionViewModel objects for Dagger. One provider supplies a SavedStateHandle and the
 * other a HouseRepository, and get() resolves both, in that order, and forwards them through
 * newInstance to the constructor. create() is an equivalent static shorthand for the constructor.
 */
package com.obvitra.house.ui.viewmodel.old;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.old.HouseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentionViewModel_Factory implements Factory<IntentionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseRepository> repositoryProvider;

  public IntentionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IntentionViewModel get() {
    // Both providers are called on each invocation, so every get() creates a separate
    // IntentionViewModel; shared dependencies come only from the providers' scope.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static IntentionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider) {
    return new IntentionViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Constructs the view model from a handle and repository the caller already holds, bypassing
   * providers entirely.
   */
  public static IntentionViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseRepository repository) {
    return new IntentionViewModel(savedStateHandle, repository);
  }
}
