/*
 * Builds H1228ViewModel by fetching a SavedStateHandle and an H1228Repository from two providers
 * and passing them to its constructor. Each get call fetches both anew and returns a separate view
 * model. create wraps the providers for Dagger, and newInstance takes ready values directly.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.H1228Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H1228ViewModel_Factory implements Factory<H1228ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<H1228Repository> repositoryProvider;

  public H1228ViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<H1228Repository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public H1228ViewModel get() {
    // Dependencies are fetched in constructor order, handle first.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static H1228ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<H1228Repository> repositoryProvider) {
    return new H1228ViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Needs no providers; suits code that already has both values in hand.
   */
  public static H1228ViewModel newInstance(SavedStateHandle savedStateHandle,
      H1228Repository repository) {
    return new H1228ViewModel(savedStateHandle, repository);
  }
}
