/*
 * Builds TuiFangFormViewModel instances for Dagger from three stored providers. get() reads one
 * value each from the saved-state, filter-repository and home-repository providers and passes
 * them, in that order, to newInstance, which invokes the constructor. create only wraps the
 * providers in a new factory.
 */
package com.obvitra.house.ui.home.recommend;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.FilterRepository;
import com.obvitra.house.data.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TuiFangFormViewModel_Factory implements Factory<TuiFangFormViewModel> {
  // These are held as providers rather than values, so every get() call queries them again for
  // fresh values.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public TuiFangFormViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public TuiFangFormViewModel get() {
    // Each call yields a new view model. The argument order must match the constructor's parameter
    // order.
    return newInstance(savedStateHandleProvider.get(), filterRepositoryProvider.get(), homeRepositoryProvider.get());
  }

  public static TuiFangFormViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new TuiFangFormViewModel_Factory(savedStateHandleProvider, filterRepositoryProvider, homeRepositoryProvider);
  }

  // This is static so callers already holding the three values can build the view model without a
  // factory.
  public static TuiFangFormViewModel newInstance(SavedStateHandle savedStateHandle,
      FilterRepository filterRepository, HomeRepository homeRepository) {
    return new TuiFangFormViewModel(savedStateHandle, filterRepository, homeRepository);
  }
}
