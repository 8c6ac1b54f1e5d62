/*
 * Builds HuXingDetailViewModel for Dagger. The constructor stores two providers, and each get()
 * draws a SavedStateHandle and a XinFangRepository from them and forwards both to newInstance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HuXingDetailViewModel_Factory implements Factory<HuXingDetailViewModel> {
  /**
   * Supplies the saved state handle. This factory does not hold on to it between calls.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public HuXingDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public HuXingDetailViewModel get() {
    // Both values are fetched on each call, so each get() returns a new view model built from the
    // providers' current results.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get());
  }

  public static HuXingDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    // Only wraps the providers; nothing is resolved until get() runs.
    return new HuXingDetailViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider);
  }

  public static HuXingDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository) {
    // Invokes the constructor with the handle first and the repository second. A fresh object is
    // created on each call.
    return new HuXingDetailViewModel(savedStateHandle, xinFangRepository);
  }
}
