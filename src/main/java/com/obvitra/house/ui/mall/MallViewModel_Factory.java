/*
 * Creates MallViewModel instances for Dagger from a SavedStateHandle provider and a MallRepository
 * provider. The factory holds the providers unresolved until get(), which reads both and delegates
 * to newInstance(). newInstance() simply calls the constructor. Each get() therefore returns a new
 * view model; whether the repository is shared depends on how its provider is scoped.
 */
package com.obvitra.house.ui.mall;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MallRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MallViewModel_Factory implements Factory<MallViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MallRepository> mallRepositoryProvider;

  public MallViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MallRepository> mallRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mallRepositoryProvider = mallRepositoryProvider;
  }

  @Override
  public MallViewModel get() {
    // The handle is fetched before the repository, matching the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), mallRepositoryProvider.get());
  }

  public static MallViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MallRepository> mallRepositoryProvider) {
    // A new factory is made per call; nothing is cached here.
    return new MallViewModel_Factory(savedStateHandleProvider, mallRepositoryProvider);
  }

  public static MallViewModel newInstance(SavedStateHandle savedStateHandle,
      MallRepository mallRepository) {
    return new MallViewModel(savedStateHandle, mallRepository);
  }
}
