/*
 * Builds BottomNavViewModel for Dagger from a single SavedStateHandle provider. get() fetches a
 * handle on every call and passes it to newInstance, which calls the constructor, so each call
 * produces a new view model. create wraps the provider in a factory.
 */
package com.obvitra.house.ui.main;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomNavViewModel_Factory implements Factory<BottomNavViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BottomNavViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BottomNavViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static BottomNavViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BottomNavViewModel_Factory(savedStateHandleProvider);
  }

  public static BottomNavViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new BottomNavViewModel(savedStateHandle);
  }
}
