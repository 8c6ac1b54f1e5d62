/*
 * Produces CommunityViewModel instances for Dagger. The two providers are captured at construction
 * and asked for values only inside get(), which hands the handle and repository to newInstance.
 * Because newInstance uses new, every get() yields a distinct view model. create mirrors the
 * constructor for static callers.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityViewModel_Factory implements Factory<CommunityViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  /**
   * No null checks happen here, so a missing provider fails only when get() dereferences it.
   */
  public CommunityViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommunityViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static CommunityViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    return new CommunityViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static CommunityViewModel newInstance(SavedStateHandle savedStateHandle,
      CommunityRepository repository) {
    return new CommunityViewModel(savedStateHandle, repository);
  }
}
