/*
 * Builds HouseListViewModel instances for Dagger from three providers, for a SavedStateHandle, a
 * HouseRepository and a FilterRepository. get pulls one value from each and passes them to
 * newInstance, which calls the view model constructor; create is a static wrapper around the
 * constructor.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.FilterRepository;
import jetpack.aac.repository.HouseRepository;

public final class HouseListViewModel_Factory implements Factory<HouseListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HouseRepository> repositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public HouseListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public HouseListViewModel get() {
    // Providers are read in field order (handle, house repository, filter repository) on every
    // call, so each call returns a new view model.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), filterRepositoryProvider.get());
  }

  public static HouseListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HouseRepository> repositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new HouseListViewModel_Factory(savedStateHandleProvider, repositoryProvider, filterRepositoryProvider);
  }

  public static HouseListViewModel newInstance(SavedStateHandle savedStateHandle,
      HouseRepository repository, FilterRepository filterRepository) {
    // The two repositories have different types, so swapping them here would not compile.
    return new HouseListViewModel(savedStateHandle, repository, filterRepository);
  }
}
