/*
 * Produces NewsViewModel instances by pairing a saved state handle with a NewsRepository. create
 * captures the two providers, get reads each provider once per call, and newInstance runs the
 * constructor, so newInstance can also be called directly with ready values.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NewsRepository> repositoryProvider;

  public NewsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsViewModel get() {
    // Returns a fresh view model on every call, built from whatever the providers return at that
    // moment.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static NewsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new NewsViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static NewsViewModel newInstance(SavedStateHandle savedStateHandle,
      NewsRepository repository) {
    return new NewsViewModel(savedStateHandle, repository);
  }
}
