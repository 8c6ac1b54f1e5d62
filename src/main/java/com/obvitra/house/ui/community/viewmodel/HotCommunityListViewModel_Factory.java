/*
 * Builds HotCommunityListViewModel instances for Dagger. On each call, get() pulls a
 * SavedStateHandle and a CommunityRepository from the stored providers and passes them to
 * newInstance, which invokes the constructor, so the factory itself never caches a view model.
 * create is the static way to build the factory from the same two providers.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotCommunityListViewModel_Factory implements Factory<HotCommunityListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  public HotCommunityListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HotCommunityListViewModel get() {
    // Providers are resolved in argument order: the handle first, then the repository.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HotCommunityListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    return new HotCommunityListViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HotCommunityListViewModel newInstance(SavedStateHandle savedStateHandle,
      CommunityRepository repository) {
    return new HotCommunityListViewModel(savedStateHandle, repository);
  }
}
