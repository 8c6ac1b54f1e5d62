/*
 * Builds HouseDetailViewModel instances for Dagger: each get call takes a SavedStateHandle and a
 * HouseDetailRepository from the stored providers and hands them to newInstance, which runs the
 * view model constructor.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.HouseDetailRepository;

public final class HouseDetailViewModel_Factory implements Factory<HouseDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseDetailRepository> repositoryProvider;

  public HouseDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseDetailRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HouseDetailViewModel get() {
    // Providers are queried on every call, so each call yields a new view model built from
    // whatever those providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HouseDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseDetailRepository> repositoryProvider) {
    return new HouseDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Usable without a factory instance when both arguments are already at hand.
   */
  public static HouseDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseDetailRepository repository) {
    return new HouseDetailViewModel(savedStateHandle, repository);
  }
}
