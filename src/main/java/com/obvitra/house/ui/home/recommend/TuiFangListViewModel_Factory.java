/*
 * Builds TuiFangListViewModel instances for Dagger from two stored providers. get() takes one
 * value from the saved-state provider and one from the home-repository provider, in that order,
 * and passes them to newInstance, which calls the constructor. create only wraps the providers in
 * a new factory.
 */
package com.obvitra.house.ui.home.recommend;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TuiFangListViewModel_Factory implements Factory<TuiFangListViewModel> {
  // This is kept as a provider, so every get() call queries it again.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public TuiFangListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public TuiFangListViewModel get() {
    // Each call builds a new view model from freshly requested values.
    return newInstance(savedStateHandleProvider.get(), homeRepositoryProvider.get());
  }

  public static TuiFangListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new TuiFangListViewModel_Factory(savedStateHandleProvider, homeRepositoryProvider);
  }

  // This is static so callers holding both values can construct the view model directly.
  public static TuiFangListViewModel newInstance(SavedStateHandle savedStateHandle,
      HomeRepository homeRepository) {
    return new TuiFangListViewModel(savedStateHandle, homeRepository);
  }
}
