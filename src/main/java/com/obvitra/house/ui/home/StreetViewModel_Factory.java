/*
 * Builds a StreetViewModel from a SavedStateHandle and four repositories, each drawn from its own
 * Provider. create stores the five providers, and each get call queries all of them in a fixed
 * order and hands the values to newInstance, which calls the constructor. Because the providers
 * are read per call rather than at construction, every get returns a distinct view model, and the
 * repositories inside depend on how each provider is scoped.
 */
package com.obvitra.house.ui.home;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HomeRepository;
import com.obvitra.house.data.repository.HouseOldRepository;
import com.obvitra.house.data.repository.NewsRepository;
import com.obvitra.house.data.repository.XinFangRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreetViewModel_Factory implements Factory<StreetViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  /**
   * Despite its name, this field holds a Provider of HouseOldRepository, passed as the third
   * constructor argument.
   */
  private final Provider<HouseOldRepository> houseRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  /**
   * Supplies the XinFangRepository that becomes the fifth and last constructor argument.
   */
  private final Provider<XinFangRepository> xinFangRepositoryProvider;

  public StreetViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
  public StreetViewModel get() {
    // The five providers are called in constructor order: SavedStateHandle, HomeRepository,
    // HouseOldRepository, NewsRepository, XinFangRepository. Swapping two calls would pass values
    // to the wrong parameters, which the compiler flags only when the types differ.
    return newInstance(savedStateHandleProvider.get(), homeRepositoryProvider.get(), houseRepositoryProvider.get(), newsRepositoryProvider.get(), xinFangRepositoryProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get is called.
   */
  public static StreetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<HouseOldRepository> houseRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<XinFangRepository> xinFangRepositoryProvider) {
    return new StreetViewModel_Factory(savedStateHandleProvider, homeRepositoryProvider, houseRepositoryProvider, newsRepositoryProvider, xinFangRepositoryProvider);
  }

  /**
   * Builds the view model directly from five dependencies the caller already holds.
   */
  public static StreetViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository homeRepository, HouseOldRepository houseRepository,
      NewsRepository newsRepository, XinFangRepository xinFangRepository) {
    return new StreetViewModel(savedStateHandle, homeRepository, houseRepository, newsRepository, xinFangRepository);
  }
}
