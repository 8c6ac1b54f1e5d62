/*
 * Builds XinFangViewModel for Dagger from four dependencies. The constructor stores one provider
 * for each. get() draws a value from every provider in the constructor's parameter order and
 * passes all four to newInstance, which calls the view model's constructor.
 */
package com.obvitra.house.ui.house.firsthand;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;
import com.obvitra.house.data.repository.HouseOldRepository;
import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XinFangViewModel_Factory implements Factory<XinFangViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Supplies the HouseOldRepository, which reaches the view model through its parameter named
   * repository.
   */
  private final Provider<HouseOldRepository> repositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public XinFangViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public XinFangViewModel get() {
    // The handle and the three repositories are fetched when get() runs, so each call builds a new
    // view model from whatever the providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), filterRepositoryProvider.get(), xinFangRepositoryProvider.get());
  }

  public static XinFangViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseOldRepository> repositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    // Static entry point for Dagger. It only wraps the providers and fetches nothing until get()
    // is called.
    return new XinFangViewModel_Factory(savedStateHandleProvider, repositoryProvider, filterRepositoryProvider, xinFangRepositoryProvider);
  }

  public static XinFangViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseOldRepository repository, FilterRepository filterRepository,
      XinFangRepository xinFangRepository) {
    // Can also be called directly when all four dependencies are already at hand, skipping the
    // providers. A new view model is created on each call.
    return new XinFangViewModel(savedStateHandle, repository, filterRepository, xinFangRepository);
  }
}
