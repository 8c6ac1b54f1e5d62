/*
 * Builds ZiXunViewModel objects for Dagger. The factory keeps two providers, and get pulls a
 * SavedStateHandle and a NewsRepository from them and hands both to newInstance, which calls the
 * view model constructor. The static create builds the factory from providers, and newInstance can
 * be called directly when both dependencies are already at hand.
 */
package com.obvitra.house.ui.news;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZiXunViewModel_Factory implements Factory<ZiXunViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NewsRepository> repositoryProvider;

  public ZiXunViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Both providers are queried on every call and newInstance uses new, so two calls give two
   * distinct view models; whether they share a repository depends on that provider's scope.
   */
  @Override
  public ZiXunViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static ZiXunViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new ZiXunViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static ZiXunViewModel newInstance(SavedStateHandle savedStateHandle,
      NewsRepository repository) {
    return new ZiXunViewModel(savedStateHandle, repository);
  }
}
