/*
 * Builds DownloadViewModel instances for Dagger. Each get() pulls a SavedStateHandle and a
 * DataDownloadRepository from the stored providers and passes them to newInstance, which calls the
 * constructor. create() wires a factory from providers, and newInstance builds the view model
 * directly when both dependencies are already in hand.
 */
package com.obvitra.house.ui.my.downloads;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.DataDownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DataDownloadRepository> repositoryProvider;

  public DownloadViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataDownloadRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadViewModel get() {
    // Providers are resolved on every call, not at construction, so whether two view models share
    // a repository depends only on the provider supplied.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static DownloadViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataDownloadRepository> repositoryProvider) {
    return new DownloadViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static DownloadViewModel newInstance(SavedStateHandle savedStateHandle,
      DataDownloadRepository repository) {
    return new DownloadViewModel(savedStateHandle, repository);
  }
}
