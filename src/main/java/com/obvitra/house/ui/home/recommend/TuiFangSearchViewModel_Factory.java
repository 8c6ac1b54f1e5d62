/*
 * Builds TuiFangSearchViewModel instances for Dagger from two stored providers. get() reads one
 * value from the saved-state provider and one from the search-repository provider, in that order,
 * and passes them to newInstance, which calls the constructor. create only wraps the providers in
 * a new factory.
 */
package com.obvitra.house.ui.home.recommend;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TuiFangSearchViewModel_Factory implements Factory<TuiFangSearchViewModel> {
  // This is kept as a provider rather than a value, so every get() call queries it again.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public TuiFangSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public TuiFangSearchViewModel get() {
    // Each call builds a new view model from freshly requested values.
    return newInstance(savedStateHandleProvider.get(), searchRepositoryProvider.get());
  }

  public static TuiFangSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new TuiFangSearchViewModel_Factory(savedStateHandleProvider, searchRepositoryProvider);
  }

  // This is static so callers holding both values can construct the view model without a factory.
  public static TuiFangSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      SearchRepository searchRepository) {
    return new TuiFangSearchViewModel(savedStateHandle, searchRepository);
  }
}
