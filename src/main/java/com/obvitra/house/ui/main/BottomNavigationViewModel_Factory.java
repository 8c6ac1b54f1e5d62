/*
 * Builds BottomNavigationViewModel instances for Dagger from three stored providers:
 * SavedStateHandle, MyRepository and Context. create() wraps the providers in a factory, and get()
 * reads each provider and passes the results to newInstance(). newInstance() is the plain
 * constructor call, and it is public and static, so it can be used without providers. Every get()
 * makes a fresh view model.
 */
package com.obvitra.house.ui.main;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.MyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BottomNavigationViewModel_Factory implements Factory<BottomNavigationViewModel> {
  // Providers are kept instead of values so each dependency is resolved only when get() runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MyRepository> myRepositoryProvider;

  private final Provider<Context> contextProvider;

  public BottomNavigationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<MyRepository> myRepositoryProvider,
      Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.myRepositoryProvider = myRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BottomNavigationViewModel get() {
    // Java evaluates the arguments left to right, so the handle, repository and context are
    // fetched in constructor order. If a provider throws, no view model is built.
    return newInstance(savedStateHandleProvider.get(), myRepositoryProvider.get(), contextProvider.get());
  }

  public static BottomNavigationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<MyRepository> myRepositoryProvider,
      Provider<Context> contextProvider) {
    return new BottomNavigationViewModel_Factory(savedStateHandleProvider, myRepositoryProvider, contextProvider);
  }

  public static BottomNavigationViewModel newInstance(SavedStateHandle savedStateHandle,
      MyRepository myRepository, Context context) {
    return new BottomNavigationViewModel(savedStateHandle, myRepository, context);
  }
}
