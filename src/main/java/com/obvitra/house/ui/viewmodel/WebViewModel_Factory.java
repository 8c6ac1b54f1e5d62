/*
 * Builds WebViewModel objects for Dagger from two providers, one for a SavedStateHandle and one
 * for a ShareRepository. get() resolves both providers, in that order, and passes the results to
 * the constructor through newInstance. The static create() is a shorthand for the constructor.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.ShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ShareRepository> repositoryProvider;

  public WebViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShareRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebViewModel get() {
    // Because both providers are called on every call, each get() yields a new WebViewModel;
    // sharing of the handle or repository comes only from the providers' own scope.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static WebViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShareRepository> repositoryProvider) {
    return new WebViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Builds the view model from dependencies the caller has already resolved, without going through
   * any provider.
   */
  public static WebViewModel newInstance(SavedStateHandle savedStateHandle,
      ShareRepository repository) {
    return new WebViewModel(savedStateHandle, repository);
  }
}
