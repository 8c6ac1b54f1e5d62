/*
 * Builds a HomeViewModel from a SavedStateHandle and four repositories, each drawn from its own
 * Provider. create stores the five providers in fields; each get call then queries all five in a
 * fixed order and passes the values to newInstance, which calls the constructor. Because the
 * providers are read per call rather than at construction, two get calls yield two distinct view
 * models, while the repositories they receive depend on how each provider is scoped.
 */
package com.obvitra.house.ui.home;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HomeRepository;
import com.obvitra.house.data.repository.HouseOldRepository;
import com.obvitra.house.data.repository.NewsRepository;
import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  /**
   * Despite its name, this field holds a Provider of HouseOldRepository, which becomes the
   * constructor's third argument.
   */
  private final Provider<HouseOldRepository> houseRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  /**
   * Supplies the XinFangRepository that becomes the fifth and final constructor argument.
   */
  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public HomeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<HouseOldRepository> houseRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.houseRepositoryProvider = houseRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.xinFangRepositoryProvider = xinFangRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The providers are called left to right in constructor order: SavedStateHandle,
    // HomeRepository, HouseOldRepository, NewsRepository, then XinFangRepository. Reordering these
    // calls would hand values to the wrong parameters, which the compiler only catches where the
    // types differ.
    return newInstance(savedStateHandleProvider.get(), homeRepositoryProvider.get(), houseRepositoryProvider.get(), newsRepositoryProvider.get(), xinFangRepositoryProvider.get());
  }

  /**
   * Only wraps the providers and queries none of them, so no dependency is resolved until get
   * runs.
   */
  public static HomeViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<HouseOldRepository> houseRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    return new HomeViewModel_Factory(savedStateHandleProvider, homeRepositoryProvider, houseRepositoryProvider, newsRepositoryProvider, xinFangRepositoryProvider);
  }

  /**
   * Builds the view model directly when the caller already holds all five dependencies, skipping
   * the providers.
   */
  public static HomeViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository homeRepository, HouseOldRepository houseRepository,
      NewsRepository newsRepository, XinFangRepository xinFangRepository) {
    return new HomeViewModel(savedStateHandle, homeRepository, houseRepository, newsRepository, xinFangRepository);
  }
}
