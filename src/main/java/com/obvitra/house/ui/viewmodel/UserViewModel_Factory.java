/*
 * Builds UserViewModel objects for Dagger. The factory keeps a provider for the SavedStateHandle
 * and one for the UserRepository, and get() resolves both and passes them to the constructor
 * through newInstance. create() and the public constructor give the same result.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserViewModel get() {
    // Both providers are asked on every call, so each get() returns a fresh UserViewModel; whether
    // the handle and repository are shared between calls depends only on how those providers are
    // scoped.
    return newInstance(savedStateHandleProvider.get(), userRepositoryProvider.get());
  }

  public static UserViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserViewModel_Factory(savedStateHandleProvider, userRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model directly, skipping the
   * providers.
   */
  public static UserViewModel newInstance(SavedStateHandle savedStateHandle,
      UserRepository userRepository) {
    return new UserViewModel(savedStateHandle, userRepository);
  }
}
