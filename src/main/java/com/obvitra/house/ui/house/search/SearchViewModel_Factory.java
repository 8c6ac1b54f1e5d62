/*
 * Produces SearchViewModel objects for Dagger from two stored providers, one for the saved state
 * handle and one for the search repository. get() resolves both and passes them to newInstance,
 * which calls the view model constructor with the handle first and the repository second. create()
 * only wraps the providers and resolves nothing until get() runs.
 */
package com.obvitra.house.ui.house.search;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchRepository> repositoryProvider;

  public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Both providers are queried on every call, and newInstance always constructs, so each get()
    // returns a distinct view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> repositoryProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchRepository repository) {
    return new SearchViewModel(savedStateHandle, repository);
  }
}
