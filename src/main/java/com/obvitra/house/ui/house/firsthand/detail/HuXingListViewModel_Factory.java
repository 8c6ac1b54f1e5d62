/*
 * Builds HuXingListViewModel for Dagger. Two providers are stored at construction, and each get()
 * pulls a SavedStateHandle and a XinFangRepository from them and passes both to newInstance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HuXingListViewModel_Factory implements Factory<HuXingListViewModel> {
  /**
   * Supplies the saved state handle. It is fetched again on every get(), not cached here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public HuXingListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public HuXingListViewModel get() {
    // The dependencies are resolved at call time, so every get() yields a new view model.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get());
  }

  public static HuXingListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    // Only records the providers; no dependency is fetched until get() runs.
    return new HuXingListViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider);
  }

  public static HuXingListViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository) {
    // Calls the constructor with the handle first and the repository second, and keeps nothing
    // afterwards.
    return new HuXingListViewModel(savedStateHandle, xinFangRepository);
  }
}
