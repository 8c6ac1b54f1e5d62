/*
 * Dagger factory for StreetDetailViewModel that holds providers for the saved state handle and the
 * market repository and, on each get(), reads one value from each and forwards them to the
 * constructor.
 */
package com.obvitra.house.ui.market.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MarketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreetDetailViewModel_Factory implements Factory<StreetDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MarketRepository> marketRepositoryProvider;

  public StreetDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MarketRepository> marketRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
  }

  /**
   * Every call builds a separate view model, and the arguments go in constructor order: handle,
   * then repository.
   */
  @Override
  public StreetDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), marketRepositoryProvider.get());
  }

  public static StreetDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MarketRepository> marketRepositoryProvider) {
    return new StreetDetailViewModel_Factory(savedStateHandleProvider, marketRepositoryProvider);
  }

  /**
   * Constructs the view model from dependencies already in hand, bypassing the stored providers.
   */
  public static StreetDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      MarketRepository marketRepository) {
    return new StreetDetailViewModel(savedStateHandle, marketRepository);
  }
}
