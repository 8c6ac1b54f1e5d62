/*
 * Produces BookingViewModel instances by pulling a SavedStateHandle and a BookingRepository from
 * two providers and passing both to the constructor. Dagger obtains the factory through create and
 * calls get once for each view model it needs. newInstance is the static route for code that
 * already holds both values.
 */
package com.obvitra.house.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvitra.house.data.repository.BookingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingViewModel_Factory implements Factory<BookingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BookingRepository> repositoryProvider;

  public BookingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookingRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BookingViewModel get() {
    // Both providers are queried on every call, so each get returns a new view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static BookingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookingRepository> repositoryProvider) {
    return new BookingViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static BookingViewModel newInstance(SavedStateHandle savedStateHandle,
      BookingRepository repository) {
    return new BookingViewModel(savedStateHandle, repository);
  }
}
