/*
 * Creates CommunityOnSaleHouseViewModel objects for Dagger from a SavedStateHandle provider and a
 * CommunityRepository provider. get() resolves both providers on each call and passes them to
 * newInstance, so every call returns a new view model. create wraps the constructor, and
 * newInstance builds the view model straight from already resolved values.
 */
package com.obvitra.house.ui.community.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityOnSaleHouseViewModel_Factory implements Factory<CommunityOnSaleHouseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  public CommunityOnSaleHouseViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommunityOnSaleHouseViewModel get() {
    // The handle comes first and the repository second, matching the constructor's parameter
    // order.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static CommunityOnSaleHouseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider) {
    return new CommunityOnSaleHouseViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static CommunityOnSaleHouseViewModel newInstance(SavedStateHandle savedStateHandle,
      CommunityRepository repository) {
    return new CommunityOnSaleHouseViewModel(savedStateHandle, repository);
  }
}
