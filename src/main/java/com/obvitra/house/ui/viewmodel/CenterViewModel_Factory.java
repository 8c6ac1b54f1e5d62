/*
 * Creates CenterViewModel objects from four providers: one for the SavedStateHandle and one each
 * for H1228Repository, HomeRepository and QARepository. get resolves them in that fixed order and
 * passes the results to newInstance, so every call yields a new view model. create only wraps the
 * constructor.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.H1228Repository;
import com.obvitra.house.data.repository.HomeRepository;
import com.obvitra.house.data.repository.QARepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CenterViewModel_Factory implements Factory<CenterViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<H1228Repository> h1228RepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<QARepository> qaRepositoryProvider;

  public CenterViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<H1228Repository> h1228RepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<QARepository> qaRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.h1228RepositoryProvider = h1228RepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.qaRepositoryProvider = qaRepositoryProvider;
  }

  @Override
  public CenterViewModel get() {
    // The argument order must match newInstance and the CenterViewModel constructor. The four
    // parameter types differ, so a swapped pair fails to compile rather than misbehaving.
    return newInstance(savedStateHandleProvider.get(), h1228RepositoryProvider.get(), homeRepositoryProvider.get(), qaRepositoryProvider.get());
  }

  public static CenterViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<H1228Repository> h1228RepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<QARepository> qaRepositoryProvider) {
    return new CenterViewModel_Factory(savedStateHandleProvider, h1228RepositoryProvider, homeRepositoryProvider, qaRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the view model without any
   * providers.
   */
  public static CenterViewModel newInstance(SavedStateHandle savedStateHandle,
      H1228Repository h1228Repository, HomeRepository homeRepository,
      QARepository qaRepository) {
    return new CenterViewModel(savedStateHandle, h1228Repository, homeRepository, qaRepository);
  }
}
