/*
 * Builds CommunityListViewModel objects for Dagger from three providers: one for the
 * SavedStateHandle, one for the CommunityRepository and one for the FilterRepository. get() takes
 * one value from each provider and passes all three to newInstance, which calls the constructor in
 * the same order.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import jetpack.aac.repository.CommunityRepository;
import jetpack.aac.repository.FilterRepository;

public final class CommunityListViewModel_Factory implements Factory<CommunityListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public CommunityListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public CommunityListViewModel get() {
    // The three providers are read left to right on every call. Whether two view models share a
    // repository depends on each provider's scope.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), filterRepositoryProvider.get());
  }

  public static CommunityListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommunityRepository> repositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new CommunityListViewModel_Factory(savedStateHandleProvider, repositoryProvider, filterRepositoryProvider);
  }

  public static CommunityListViewModel newInstance(SavedStateHandle savedStateHandle,
      CommunityRepository repository, FilterRepository filterRepository) {
    // The argument order must match the view model's constructor: handle, community repository,
    // then filter repository.
    return new CommunityListViewModel(savedStateHandle, repository, filterRepository);
  }
}
