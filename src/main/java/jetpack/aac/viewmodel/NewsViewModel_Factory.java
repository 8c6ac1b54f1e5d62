/*
 * Builds NewsViewModel objects for Dagger. The factory keeps providers for a SavedStateHandle and
 * a NewsRepository. Each get() fetches one value from each provider and hands them to newInstance,
 * which runs the constructor. create() wraps a given pair of providers, while newInstance lets
 * callers that already hold both values build directly.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.NewsRepository;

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
    // Handle first, repository second, matching the constructor's parameter order.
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
