/*
 * Builds BookingViewModel objects for Dagger from two providers, one for the SavedStateHandle and
 * one for the BookingRepository. get() takes one value from each provider and hands both to
 * newInstance, which calls the constructor in the same argument order.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.BookingRepository;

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
    // The handle is read before the repository. Both providers are asked again on every call, so
    // each view model gets whatever the providers' scopes hand out.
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
