/*
 * Builds XinFangH5ViewModel objects for Dagger from a SavedStateHandle and a XinFangRepository.
 * The two providers are stored at construction and read only inside get(), which forwards both
 * values to newInstance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XinFangH5ViewModel_Factory implements Factory<XinFangH5ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public XinFangH5ViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public XinFangH5ViewModel get() {
    // No caching: every call constructs a separate view model.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get());
  }

  public static XinFangH5ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    return new XinFangH5ViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider);
  }

  /**
   * Static helper for building the view model from ready arguments, bypassing the providers.
   */
  public static XinFangH5ViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository) {
    return new XinFangH5ViewModel(savedStateHandle, xinFangRepository);
  }
}
