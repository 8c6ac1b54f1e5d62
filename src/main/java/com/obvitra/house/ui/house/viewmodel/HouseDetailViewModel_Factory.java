/*
 * Builds HouseDetailViewModel objects from three injected providers: a SavedStateHandle, a
 * HouseDetailRepository and a ShareRepository. get() resolves all three in that order and passes
 * them to newInstance, which calls the view model constructor with the same argument order.
 * create() only stores the providers, so no dependency is resolved before the first get().
 */
package com.obvitra.house.ui.house.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HouseDetailRepository;
import com.obvitra.house.data.repository.ShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HouseDetailViewModel_Factory implements Factory<HouseDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseDetailRepository> repositoryProvider;

  private final Provider<ShareRepository> shareRepositoryProvider;

  public HouseDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseDetailRepository> repositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
  }

  @Override
  public HouseDetailViewModel get() {
    // Arguments are evaluated left to right, so the handle provider runs before either repository
    // provider. Every call produces a new view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), shareRepositoryProvider.get());
  }

  public static HouseDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseDetailRepository> repositoryProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    return new HouseDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, shareRepositoryProvider);
  }

  /**
   * Can be called directly when all three dependencies are already in hand; it does nothing beyond
   * the constructor call.
   */
  public static HouseDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseDetailRepository repository, ShareRepository shareRepository) {
    return new HouseDetailViewModel(savedStateHandle, repository, shareRepository);
  }
}
