/*
 * Builds HouseResViewModel instances for Dagger: the stored providers supply a SavedStateHandle
 * and a HouseResRepository on each get call, and newInstance passes them to the view model
 * constructor.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.HouseResRepository;

public final class HouseResViewModel_Factory implements Factory<HouseResViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseResRepository> repositoryProvider;

  public HouseResViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseResRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HouseResViewModel get() {
    // Both providers are called afresh each time, so no view model is reused between calls.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  /**
   * Same result as calling the constructor; offered as a static entry point.
   */
  public static HouseResViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseResRepository> repositoryProvider) {
    return new HouseResViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HouseResViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseResRepository repository) {
    return new HouseResViewModel(savedStateHandle, repository);
  }
}
