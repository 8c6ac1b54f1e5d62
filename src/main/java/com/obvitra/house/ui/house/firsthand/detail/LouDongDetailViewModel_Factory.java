/*
 * Builds LouDongDetailViewModel for Dagger. The constructor keeps two providers, and each get()
 * takes a SavedStateHandle and a XinFangRepository from them and hands both to newInstance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LouDongDetailViewModel_Factory implements Factory<LouDongDetailViewModel> {
  /**
   * Supplies the saved state handle. It is read on each get(), and this factory never stores the
   * result.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public LouDongDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public LouDongDetailViewModel get() {
    // Both values are fetched when get() runs, so each call produces a separate view model from
    // the providers' current results.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get());
  }

  public static LouDongDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    // Only wraps the given providers; nothing is resolved until get() is invoked.
    return new LouDongDetailViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider);
  }

  public static LouDongDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository) {
    // Invokes the constructor directly, handle first and repository second. It creates a new
    // object every time and keeps none.
    return new LouDongDetailViewModel(savedStateHandle, xinFangRepository);
  }
}
