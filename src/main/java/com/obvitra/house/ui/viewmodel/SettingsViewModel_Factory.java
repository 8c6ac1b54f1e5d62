/*
 * Creates SettingsViewModel objects whose only dependency is a SavedStateHandle, taken from the
 * stored provider each time get() runs.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Makes one provider lookup per call and builds a new view model each time.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SettingsViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Takes the handle directly, for callers that do not hold a Provider.
   */
  public static SettingsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SettingsViewModel(savedStateHandle);
  }
}
