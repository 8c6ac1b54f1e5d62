/*
 * Assembles SearchViewModel objects from three providers: the saved-state handle, a
 * SearchRepository and a QARepository. The constructor and create() only store the providers, and
 * get() resolves all three at call time before passing them to newInstance.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.QARepository;
import com.obvitra.house.data.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchRepository> repositoryProvider;

  /**
   * Feeds the third constructor argument. The SearchRepository comes from repositoryProvider, not
   * from this field.
   */
  private final Provider<QARepository> qaRepositoryProvider;

  public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> repositoryProvider,
      Provider<QARepository> qaRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.qaRepositoryProvider = qaRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Argument order follows the SearchViewModel constructor, and each call yields a new instance.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), qaRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> repositoryProvider,
      Provider<QARepository> qaRepositoryProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, repositoryProvider, qaRepositoryProvider);
  }

  /**
   * Usable without Dagger, for example when both repositories are already in hand.
   */
  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchRepository repository, QARepository qaRepository) {
    return new SearchViewModel(savedStateHandle, repository, qaRepository);
  }
}
