/*
 * Builds CommunityDetailViewModel instances for Dagger from four providers: a SavedStateHandle and
 * three repositories. The providers are stored at construction and are resolved only inside get(),
 * once each for every view model built. get() passes the resolved values to newInstance, which
 * calls the view model constructor directly. create is a static alternative to the constructor.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.CommunityRepository;
import com.obvitra.house.data.repository.H1228Repository;
import com.obvitra.house.data.repository.QARepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityDetailViewModel_Factory implements Factory<CommunityDetailViewModel> {
  /**
   * These are kept as Provider rather than values, so resolution waits until get(). A null
   * provider therefore fails with a NullPointerException there, not here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  private final Provider<QARepository> qaRepositoryProvider;

  private final Provider<H1228Repository> h1228RepositoryProvider;

  public CommunityDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider,
      Provider<QARepository> qaRepositoryProvider,
      Provider<H1228Repository> h1228RepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.qaRepositoryProvider = qaRepositoryProvider;
    this.h1228RepositoryProvider = h1228RepositoryProvider;
  }

  @Override
  public CommunityDetailViewModel get() {
    // Argument order must match newInstance and the view model constructor: the handle, then the
    // community, QA and H1228 repositories.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), qaRepositoryProvider.get(), h1228RepositoryProvider.get());
  }

  public static CommunityDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider,
      Provider<QARepository> qaRepositoryProvider,
      Provider<H1228Repository> h1228RepositoryProvider) {
    return new CommunityDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, qaRepositoryProvider, h1228RepositoryProvider);
  }

  public static CommunityDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      CommunityRepository repository, QARepository qaRepository, H1228Repository h1228Repository) {
    return new CommunityDetailViewModel(savedStateHandle, repository, qaRepository, h1228Repository);
  }
}
