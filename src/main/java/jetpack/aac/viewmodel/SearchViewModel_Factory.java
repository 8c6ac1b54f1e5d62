/*
 * Builds SearchViewModel instances for dependency injection: the three providers are stored at
 * construction and only asked for their values when get() runs, in the order saved state, search
 * repository, Q&A repository.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.QARepository;
import jetpack.aac.repository.SearchRepository;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Set once in the constructor and never reassigned; read on every get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchRepository> repositoryProvider;

  private final Provider<QARepository> qaRepositoryProvider;

  public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> repositoryProvider, Provider<QARepository> qaRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.qaRepositoryProvider = qaRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call asks all three providers again and constructs a new SearchViewModel; this factory
    // keeps no instance of its own.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), qaRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> repositoryProvider,
      Provider<QARepository> qaRepositoryProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, repositoryProvider, qaRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without going
   * through providers.
   */
  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchRepository repository, QARepository qaRepository) {
    return new SearchViewModel(savedStateHandle, repository, qaRepository);
  }
}
