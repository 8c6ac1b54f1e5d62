/*
 * Creates HomepageViewModel instances from a SavedStateHandle and a SocialRepository, both
 * delivered by providers. get resolves the two providers on every call and hands the values to
 * newInstance, which runs the constructor, so no instance is reused. create builds the factory
 * from the providers.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomepageViewModel_Factory implements Factory<HomepageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Supplies the SocialRepository, passed as the constructor's second argument.
   */
  private final Provider<SocialRepository> repositoryProvider;

  public HomepageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SocialRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomepageViewModel get() {
    // Handle first, repository second, as newInstance expects.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HomepageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SocialRepository> repositoryProvider) {
    return new HomepageViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HomepageViewModel newInstance(SavedStateHandle savedStateHandle,
      SocialRepository repository) {
    return new HomepageViewModel(savedStateHandle, repository);
  }
}
