/*
 * Dagger factory for DistrictDetailViewModel that keeps a saved state handle provider and a market
 * repository provider and, on each get(), reads both and passes them to the constructor through
 * newInstance.
 */
package com.obvitra.house.ui.market.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MarketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictDetailViewModel_Factory implements Factory<DistrictDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MarketRepository> marketRepositoryProvider;

  public DistrictDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MarketRepository> marketRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
  }

  /**
   * A new view model is created on every call, and the handle must come before the repository to
   * match the constructor.
   */
  @Override
  public DistrictDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), marketRepositoryProvider.get());
  }

  public static DistrictDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MarketRepository> marketRepositoryProvider) {
    return new DistrictDetailViewModel_Factory(savedStateHandleProvider, marketRepositoryProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already has, with no providers
   * involved.
   */
  public static DistrictDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      MarketRepository marketRepository) {
    return new DistrictDetailViewModel(savedStateHandle, marketRepository);
  }
}
