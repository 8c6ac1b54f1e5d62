/*
 * Supplies BaiDuMapViewModel instances to Dagger from providers for SavedStateHandle and
 * MapRepository. The constructor and create() only store the providers. get() resolves both and
 * hands them to newInstance(), which invokes the view model's constructor directly. Every get()
 * call yields a distinct view model.
 */
package com.obvitra.house.ui.map;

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
public final class BaiDuMapViewModel_Factory implements Factory<BaiDuMapViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public BaiDuMapViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public BaiDuMapViewModel get() {
    // Resolution happens here, not at factory construction. For example, two get() calls produce
    // two view models, each with freshly requested dependencies.
    return newInstance(savedStateHandleProvider.get(), mapRepositoryProvider.get());
  }

  public static BaiDuMapViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    return new BaiDuMapViewModel_Factory(savedStateHandleProvider, mapRepositoryProvider);
  }

  public static BaiDuMapViewModel newInstance(SavedStateHandle savedStateHandle,
      MapRepository mapRepository) {
    // Usable without a factory when the handle and repository are already at hand.
    return new BaiDuMapViewModel(savedStateHandle, mapRepository);
  }
}
