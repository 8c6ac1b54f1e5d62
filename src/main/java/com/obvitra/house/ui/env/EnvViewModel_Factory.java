/*
 * Constructs EnvViewModel for Dagger. Each get() call asks both providers for a value,
 * SavedStateHandle first and Context second, and passes them to newInstance, which calls the
 * constructor. create wraps the two providers in a factory. The static newInstance serves callers
 * that already hold both arguments.
 */
package com.obvitra.house.ui.env;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvViewModel_Factory implements Factory<EnvViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  public EnvViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EnvViewModel get() {
    return newInstance(savedStateHandleProvider.get(), contextProvider.get());
  }

  public static EnvViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider) {
    return new EnvViewModel_Factory(savedStateHandleProvider, contextProvider);
  }

  public static EnvViewModel newInstance(SavedStateHandle savedStateHandle, Context context) {
    return new EnvViewModel(savedStateHandle, context);
  }
}
