/*
 * Builds HomeViewModel instances for Dagger. On every get() it resolves three providers, for the
 * SavedStateHandle, the HomeRepository and the CommunityRepository, and hands the results to
 * newInstance. The constructor only stores the providers, so nothing is resolved until get() runs.
 * create() and newInstance are static entry points: one wires a factory, the other constructs the
 * view model from dependencies already in hand.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.CommunityRepository;
import com.obvitra.house.data.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> repositoryProvider;

  private final Provider<CommunityRepository> communityRepositoryProvider;

  public HomeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> repositoryProvider,
      Provider<CommunityRepository> communityRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Argument order must match newInstance and the HomeViewModel constructor: state handle, then
    // home repository, then community repository.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), communityRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> repositoryProvider,
      Provider<CommunityRepository> communityRepositoryProvider) {
    return new HomeViewModel_Factory(savedStateHandleProvider, repositoryProvider, communityRepositoryProvider);
  }

  public static HomeViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository repository, CommunityRepository communityRepository) {
    return new HomeViewModel(savedStateHandle, repository, communityRepository);
  }
}
