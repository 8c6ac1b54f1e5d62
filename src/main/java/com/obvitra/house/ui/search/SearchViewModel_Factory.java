/*
 * Builds SearchViewModel instances for Dagger from four providers: a saved-state handle and the
 * search, QA and XinFang repositories. create() wraps the providers once, and each get() asks
 * every provider for a value and passes the four values to the view model's constructor through
 * newInstance(). Callers that already hold the dependencies can call newInstance() directly and
 * skip the providers.
 */
package com.obvitra.house.ui.search;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.QARepository;
import com.obvitra.house.data.repository.SearchRepository;
import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Each provider is read only when get() runs, not when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchRepository> repositoryProvider;

  private final Provider<QARepository> qaRepositoryProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> repositoryProvider, Provider<QARepository> qaRepositoryProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.qaRepositoryProvider = qaRepositoryProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Every call asks all four providers again, so whether repositories are shared between view
    // models depends on how those providers are scoped.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), qaRepositoryProvider.get(), xinFangRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> repositoryProvider, Provider<QARepository> qaRepositoryProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, repositoryProvider, qaRepositoryProvider, xinFangRepositoryProvider);
  }

  /**
   * Constructs the view model without any provider lookup, so the arguments are used exactly as
   * passed.
   */
  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchRepository repository, QARepository qaRepository, XinFangRepository xinFangRepository) {
    return new SearchViewModel(savedStateHandle, repository, qaRepository, xinFangRepository);
  }
}
