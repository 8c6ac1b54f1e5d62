/*
 * Builds DongTaiViewModel for Dagger. Two providers are kept from construction, and each get()
 * takes a SavedStateHandle and a XinFangRepository from them and passes both to newInstance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DongTaiViewModel_Factory implements Factory<DongTaiViewModel> {
  /**
   * Supplies the saved state handle. It is read again on every get(), not cached.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public DongTaiViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public DongTaiViewModel get() {
    // Dependencies are resolved at call time, so each get() produces a new view model.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get());
  }

  public static DongTaiViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    // Only captures the providers; no dependency is resolved until get() runs.
    return new DongTaiViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider);
  }

  public static DongTaiViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository) {
    // Calls the constructor directly, handle first and repository second, and keeps no reference
    // to the result.
    return new DongTaiViewModel(savedStateHandle, xinFangRepository);
  }
}
