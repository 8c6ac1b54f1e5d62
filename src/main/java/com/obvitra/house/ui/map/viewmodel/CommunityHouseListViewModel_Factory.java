/*
 * Produces CommunityHouseListViewModel instances for Dagger from two providers, one for
 * SavedStateHandle and one for MapRepository. The constructor and create() only capture the
 * providers. get() resolves them and calls newInstance(), which runs the view model's constructor.
 * The repository provider is stored as repositoryProvider, so this factory and
 * MapViewModel_Factory take the same repository type.
 */
package com.obvitra.house.ui.map.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommunityHouseListViewModel_Factory implements Factory<CommunityHouseListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // The field name follows the constructor parameter name "repository", not the type name.
  private final Provider<MapRepository> repositoryProvider;

  public CommunityHouseListViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommunityHouseListViewModel get() {
    // A failure from either provider propagates out of get(), and no view model is created.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static CommunityHouseListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> repositoryProvider) {
    return new CommunityHouseListViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static CommunityHouseListViewModel newInstance(SavedStateHandle savedStateHandle,
      MapRepository repository) {
    // The plain constructor call: each invocation builds a new CommunityHouseListViewModel.
    return new CommunityHouseListViewModel(savedStateHandle, repository);
  }
}
