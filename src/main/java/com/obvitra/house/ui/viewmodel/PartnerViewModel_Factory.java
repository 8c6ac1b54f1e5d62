/*
 * Supplies PartnerViewModel objects to the injection container using a saved state handle and a
 * PartnerRepository. create keeps providers for both. get takes one value from each, handle first,
 * and passes them to newInstance, the single call site of the constructor.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.PartnerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnerViewModel_Factory implements Factory<PartnerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PartnerRepository> repositoryProvider;

  public PartnerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PartnerRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PartnerViewModel get() {
    // Returns a distinct view model on every call, since newInstance always uses new.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static PartnerViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PartnerRepository> repositoryProvider) {
    return new PartnerViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static PartnerViewModel newInstance(SavedStateHandle savedStateHandle,
      PartnerRepository repository) {
    return new PartnerViewModel(savedStateHandle, repository);
  }
}
