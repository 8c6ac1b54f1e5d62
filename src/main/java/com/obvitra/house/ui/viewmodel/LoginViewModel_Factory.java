/*
 * Supplies LoginViewModel objects to the injection container, wiring in a saved state handle and a
 * LoginRepository. The static create keeps both providers, get reads one value from each, and
 * newInstance calls the constructor, so newInstance alone can build a view model from values
 * already in hand.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every call yields a separate LoginViewModel, since this factory caches nothing.
    return newInstance(savedStateHandleProvider.get(), loginRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViewModel_Factory(savedStateHandleProvider, loginRepositoryProvider);
  }

  public static LoginViewModel newInstance(SavedStateHandle savedStateHandle,
      LoginRepository loginRepository) {
    return new LoginViewModel(savedStateHandle, loginRepository);
  }
}
