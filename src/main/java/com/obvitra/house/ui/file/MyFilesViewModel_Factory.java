/*
 * Builds a MyFilesViewModel from a SavedStateHandle and a DataDownloadRepository, each drawn from
 * its own Provider. create stores the providers, and each get call reads both and passes them to
 * newInstance, so every call yields a separate view model.
 */
package com.obvitra.house.ui.file;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.DataDownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFilesViewModel_Factory implements Factory<MyFilesViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Typed to DataDownloadRepository; the view model receives it as its repository argument.
   */
  private final Provider<DataDownloadRepository> repositoryProvider;

  public MyFilesViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataDownloadRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyFilesViewModel get() {
    // The providers are read on every call, not in the constructor; the argument order follows the
    // MyFilesViewModel constructor.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static MyFilesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataDownloadRepository> repositoryProvider) {
    return new MyFilesViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds.
   */
  public static MyFilesViewModel newInstance(SavedStateHandle savedStateHandle,
      DataDownloadRepository repository) {
    return new MyFilesViewModel(savedStateHandle, repository);
  }
}
