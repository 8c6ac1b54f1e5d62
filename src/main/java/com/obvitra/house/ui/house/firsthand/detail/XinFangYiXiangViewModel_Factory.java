/*
 * Creates XinFangYiXiangViewModel objects for Dagger from a SavedStateHandle, a XinFangRepository
 * and a FilterRepository. The constructor or create() stores the providers, and they are resolved
 * only inside get(), in that same order. newInstance then forwards the three values to the view
 * model constructor.
 */
package com.obvitra.house.ui.house.firsthand.detail;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;
import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XinFangYiXiangViewModel_Factory implements Factory<XinFangYiXiangViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public XinFangYiXiangViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    // The providers stay fixed after construction; only the values they return can differ from
    // call to call.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public XinFangYiXiangViewModel get() {
    // Every call produces a separate view model instance.
    return newInstance(savedStateHandleProvider.get(), xinFangRepositoryProvider.get(), filterRepositoryProvider.get());
  }

  public static XinFangYiXiangViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new XinFangYiXiangViewModel_Factory(savedStateHandleProvider, xinFangRepositoryProvider, filterRepositoryProvider);
  }

  /**
   * Static path for building the view model from ready arguments, without going through the
   * providers.
   */
  public static XinFangYiXiangViewModel newInstance(SavedStateHandle savedStateHandle,
      XinFangRepository xinFangRepository, FilterRepository filterRepository) {
    return new XinFangYiXiangViewModel(savedStateHandle, xinFangRepository, filterRepository);
  }
}
