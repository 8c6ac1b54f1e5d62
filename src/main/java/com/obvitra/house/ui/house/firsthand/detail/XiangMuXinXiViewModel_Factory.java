/*
 * Creates XiangMuXinXiViewModel objects for Dagger. The constructor and create() only keep the two
 * providers, and nothing is resolved until get(). get() asks the SavedStateHandle provider and
 * then the XinFangRepository provider for values and hands both to newInstance.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XiangMuXinXiViewModel_Factory implements Factory<XiangMuXinXiViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public XiangMuXinXiViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public XiangMuXinXiViewModel get() {
    // Every call builds a new view model, so two get() calls never return the same object.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get());
  }

  public static XiangMuXinXiViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    return new XiangMuXinXiViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider);
  }

  /**
   * Static entry point for when both arguments are already at hand, skipping the providers.
   */
  public static XiangMuXinXiViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository) {
    return new XiangMuXinXiViewModel(savedStateHandle, xinFangRepository);
  }
}
