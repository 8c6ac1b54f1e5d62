/*
 * Builds HouseViewModel instances for Dagger from three providers: a SavedStateHandle, a
 * HouseRepository and a MainRepository. Each get call takes one value from each provider and
 * passes them in that order to newInstance, which calls the view model constructor; create wraps
 * the constructor statically.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.HouseRepository;
import jetpack.aac.repository.MainRepository;

public final class HouseViewModel_Factory implements Factory<HouseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseRepository> repositoryProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  public HouseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public HouseViewModel get() {
    // Reading the providers inside get, not in the constructor, means every call builds a new view
    // model from current provider results.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), mainRepositoryProvider.get());
  }

  public static HouseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new HouseViewModel_Factory(savedStateHandleProvider, repositoryProvider, mainRepositoryProvider);
  }

  /**
   * Callable directly when all three dependencies are already at hand.
   */
  public static HouseViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseRepository repository, MainRepository mainRepository) {
    return new HouseViewModel(savedStateHandle, repository, mainRepository);
  }
}
