/*
 * Builds LouPanAlbumViewModel objects for Dagger from a SavedStateHandle and a XinFangRepository.
 * The constructor and create() only store the two providers, and nothing is resolved until get().
 * get() asks each provider for a value and passes both to newInstance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LouPanAlbumViewModel_Factory implements Factory<LouPanAlbumViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public LouPanAlbumViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public LouPanAlbumViewModel get() {
    // Providers are read on every call, so each get() returns a new view model.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get());
  }

  public static LouPanAlbumViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    return new LouPanAlbumViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider);
  }

  /**
   * Static, so the view model can be built from ready arguments without a factory.
   */
  public static LouPanAlbumViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository) {
    return new LouPanAlbumViewModel(savedStateHandle, xinFangRepository);
  }
}
